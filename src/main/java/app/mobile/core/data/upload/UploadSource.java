/*
 * Operations on the upload queue: watch all jobs, add one, cancel one by id together with its file
 * path, and look one up by id.
 */
package app.mobile.core.data.upload;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface UploadSource {
    LiveData<List<UploadContentJobModel>> observeUploadJobs();

    Completable enqueueUploadJob(UploadContentJobModel job);

    Completable cancelUpload(String UploadJobId, String filePath);

    Single<UploadContentJobModel> getUploadJob(String UploadJobId);
}
