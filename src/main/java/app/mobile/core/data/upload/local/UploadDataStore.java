/*
 * Thin synchronous wrapper over the upload job DAO of the app database. Each call runs on the
 * caller's thread, which is why UploadRepository moves writes and lookups to io.
 */
package app.mobile.core.data.upload.local;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.model.UploadContentJobModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UploadDataStore {
    public final ApplicationDataBase database;// 本地数据库：上传任务表

    @Inject
    public UploadDataStore(ApplicationDataBase database) {
        this.database = database;
    }

    public UploadContentJobModel findJob(String jobId) {
        return database.uploadJobDao().getByProgramId(jobId);
    }

    public LiveData<List<UploadContentJobModel>> observeJobs() {
        return database.uploadJobDao().getAllLive();
    }

    public void insertJob(UploadContentJobModel jobModel) {
        database.uploadJobDao().insert(jobModel);
    }

    public void deleteJob(String jobId) {
        database.uploadJobDao().deleteById(jobId);
    }


}
