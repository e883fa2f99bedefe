package app.assistant;

import com.birbit.android.jobqueue.config.Configuration;

/** The job queue's settings: how many consumer threads run jobs and how long idle ones stay. */
public class ConfigProvider {
    public static final int MIN_CONSUMERS = 1;
    public static final int MAX_CONSUMERS = 3;
    public static final int KEEP_ALIVE_SECONDS = 120;

    public Configuration.Builder configure(Configuration.Builder builder) {
        return builder.minConsumerCount(MIN_CONSUMERS).maxConsumerCount(MAX_CONSUMERS)
                .consumerKeepAlive(KEEP_ALIVE_SECONDS);
    }
}
