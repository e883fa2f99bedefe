/*
 * Records analytics events in memory instead of sending them anywhere. Every entry point, from the
 * static trackEvent and logPrivateEvent calls to a Builder's track, leads into record. record
 * drops unnamed events, copies the parameters, logs the event at debug level and appends it to a
 * bounded deque that all threads share. recorded and clearRecorded read and empty that same deque
 * under its own lock, so callers get a snapshot rather than the live queue.
 */
package app.analytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.tracking.AnalyticsEvent;
import timber.log.Timber;

/**
 * The app's analytics. There is no analytics backend: each event is logged through Timber and
 * kept in memory, the newest {@link #MAX_RECORDED}, for {@link #recorded()}.
 */
public final class Analytics {

    /**
     * Cap on kept events. Once the deque holds this many, the oldest is dropped before each new
     * one is added, so it never grows past 200.
     */
    public static final int MAX_RECORDED = 200;

    /**
     * Guarded by synchronizing on itself in record, recorded and clearRecorded, because ArrayDeque
     * is not thread-safe on its own.
     */
    private static final Deque<Record> RECORDED = new ArrayDeque<>();

    private Analytics() {
    }

    /** One tracked event. Private events carry details the user chose not to share publicly. */
    public static final class Record {
        public final String name;
        public final Map<String, Object> params;
        public final boolean isPrivate;

        Record(String name, Map<String, Object> params, boolean isPrivate) {
            this.name = name;
            // Wraps the copy that record makes, so neither the caller's map nor readers of
            // recorded can change a stored event's parameters.
            this.params = Collections.unmodifiableMap(params);
            this.isPrivate = isPrivate;
        }
    }

    /** Collects parameters for one event. */
    public static final class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder withParam(String key, Object value) {
            // Null values are skipped, so a missing detail leaves no key. A repeated key keeps its
            // latest non-null value.
            if (value != null) params.put(key, value);
            return this;
        }

        public Builder withParams(Map<String, ?> values) {
            if (values != null) {
                for (Map.Entry<String, ?> entry : values.entrySet()) withParam(entry.getKey(), entry.getValue());
            }
            return this;
        }

        /** The builder is its own finished event. */
        public Builder build() {
            return this;
        }

        public void track(String eventName) {
            // Passes the live map, but record copies it, so reusing this builder after track does
            // not alter the stored event.
            record(eventName, params, false);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A builder that already carries the channel. */
    public static Builder forChannel(String channelId) {
        return builder().withParam("content_channel_id", channelId);
    }

    public static void trackEvent(String eventName) {
        record(eventName, Collections.emptyMap(), false);
    }

    public static void trackEvent(String eventName, Map<String, ?> params) {
        record(eventName, params, false);
    }

    public static void trackEvent(AnalyticsEvent event) {
        record(event.eventName, event.getAttributes(), false);
    }

    public static void logPrivateEvent(String eventName, Map<String, ?> params) {
        record(eventName, params, true);
    }

    /** A profile was opened from the event's list item. */
    public static void logProfileView(AnalyticsEvent event) {
        record("ADV:Profile:view", event.getAttributes(), false);
    }

    /** Copies the error's message onto the event and returns the event. */
    public static AnalyticsEvent addErrorDetails(AnalyticsEvent event, Throwable error) {
        if (error != null) {
            // Falls back from the localized message to the plain message, then to the class's
            // simple name. For example, an IllegalStateException with no message records
            // "IllegalStateException". The event is changed in place.
            String message = error.getLocalizedMessage() != null ? error.getLocalizedMessage() : error.getMessage();
            event.setErrorMessage(message != null ? message : error.getClass().getSimpleName());
        }
        return event;
    }

    public static void trackError(AnalyticsEvent event, Throwable error) {
        trackEvent(addErrorDetails(event, error));
    }

    public static void trackBookmark(boolean bookmarked, String location, String channelId, String subjectId,
                                     String contentId, String feedItemId, String position, String profileId,
                                     boolean featured, String channelName) {
        // featured is a primitive boolean, so it is always present in the params. Null values
        // among the other arguments are dropped by withParam.
        builder().withParam("location", location)
                .withParam("content_channel_id", channelId)
                .withParam("content_channel_name", channelName)
                .withParam("subject_id", subjectId)
                .withParam("content_id", contentId)
                .withParam("feed_item_id", feedItemId)
                .withParam("position", position)
                .withParam("profile_id", profileId)
                .withParam("featured", featured)
                .track(bookmarked ? "ADV:Bookmark:tap" : "ADV:Unbookmark:tap");
    }

    /** The location name of a profile's content lists. */
    public static String profileListKey(String profileId) {
        return "profile_" + profileId;
    }

    /** The location name of a profile's recent activity. */
    public static String recentActivityKey(String profileId) {
        return "recent_activity_" + profileId;
    }

    /** The tracked events, oldest first. */
    public static List<Record> recorded() {
        synchronized (RECORDED) {
            return new ArrayList<>(RECORDED);
        }
    }

    public static void clearRecorded() {
        synchronized (RECORDED) {
            RECORDED.clear();
        }
    }

    private static void record(String eventName, Map<String, ?> params, boolean isPrivate) {
        // Events with a null or empty name are ignored without being recorded or logged.
        if (eventName == null || eventName.isEmpty()) return;
        Record record = new Record(eventName, params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params), isPrivate);
        Timber.d("analytics %s %s", eventName, record.params);
        synchronized (RECORDED) {
            if (RECORDED.size() == MAX_RECORDED) RECORDED.removeFirst();
            RECORDED.addLast(record);
        }
    }
}
