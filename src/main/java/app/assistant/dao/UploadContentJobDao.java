/*
 * Abstract store for UploadContentJobModel records. Beyond the generic writes it only declares
 * clears, lookups and a live list, leaving their queries to an implementation.
 */
package app.assistant.dao;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import java.util.List;

public abstract class UploadContentJobDao implements GenericDao<UploadContentJobModel> {

    public abstract void deleteAll();

    public abstract LiveData<List<UploadContentJobModel>> getAllLive();

    public abstract UploadContentJobModel getByProgramId(String programId);

    public abstract void deleteById(String mediaPath);

}
