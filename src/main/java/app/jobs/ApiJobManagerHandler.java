package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import org.greenrobot.eventbus.EventBus;

import app.assistant.ConfigProvider;

/**
 * Holds the app's one priority job queue (follow, mark viewed, bookmark, uploads, sign-out …);
 * RepositoryModule builds it once with {@link #init}.
 */
public class ApiJobManagerHandler {
    private JobManager jobManager;

    public ApiJobManagerHandler init(Context context, ConfigProvider configProvider) {
        jobManager = new JobManager(configProvider.configure(new Configuration.Builder(context)).build());
        return this;
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    /** The queue jobs are added to: {@code queue().add(job)}. */
    public ApiJobManagerHandler queue() {
        return this;
    }

    /** Adds the job without waiting for it to be stored. */
    public void add(Job job) {
        jobManager.addJobInBackground(job);
    }

    /** The bus jobs and screens post their results on. */
    public EventBus getBus() {
        return EventBus.getDefault();
    }
}
