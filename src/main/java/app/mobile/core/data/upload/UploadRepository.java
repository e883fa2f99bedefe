/*
 * Exposes the upload job queue held in UploadDataStore through RxJava and LiveData calls. Writes
 * and lookups run in Completable or Single wrappers that are subscribed on io and deliver on the
 * Android main thread. The job list is observed straight from the store's LiveData.
 */
package app.mobile.core.data.upload;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import app.mobile.core.data.upload.local.UploadDataStore;
import app.util.AssetUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UploadRepository implements UploadSource {
    public final UploadDataStore dataStore;// 上传任务的本地存储


    @Inject
    public UploadRepository(UploadDataStore store) {
        this.dataStore = store;
    }


    private void saveJob(UploadContentJobModel job) {
        dataStore.insertJob(job);
    }

    /**
     * The job row is removed before its local file, so if the row delete throws, the file stays on
     * disk.
     */
    private void deleteUploadJob(String id, String path) {
        dataStore.deleteJob(id);
        AssetUtils.deleteFile(path);
    }

    @Override
    public LiveData<List<UploadContentJobModel>> observeUploadJobs() {
        return dataStore.observeJobs();
    }

    @Override
    public Completable enqueueUploadJob(UploadContentJobModel job) {
        // Deferred: the job is inserted only when the Completable is subscribed, and nothing
        // happens without a subscriber.
        return Completable.fromAction(() -> saveJob(job))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable cancelUpload(String jobId, String path) {
        return Completable.fromAction(() -> deleteUploadJob(jobId, path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<UploadContentJobModel> getUploadJob(String jobId) {
        // findJob runs on subscription, on the io scheduler, because Single.fromCallable
        // defers the call. A null job is delivered as a NullPointerException error signal.
        return Single.fromCallable(() -> dataStore.findJob(jobId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
