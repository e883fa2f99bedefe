package app.upload;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.weldatra.advodroid.cache.CacheManager;

/**
 * The base of the app's background jobs: a job does its work in {@link #run()}; while it runs,
 * its tags are in CacheManager's job cache. A job that throws is not run again unless it says so.
 */
public abstract class BaseJob extends Job {

    protected BaseJob(Params params) {
        super(params);
    }

    public abstract void run() throws Throwable;

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        java.util.Set<String> tags = getTags() == null ? java.util.Collections.emptySet() : getTags();
        CacheManager.getInstance().getJobCache().getRunningJobTags().addAll(tags);
        try {
            run();
        } finally {
            CacheManager.getInstance().getJobCache().getRunningJobTags().removeAll(tags);
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
