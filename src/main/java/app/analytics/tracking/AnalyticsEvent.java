/*
 * A mutable set of event details that Analytics turns into a parameter map. Callers fill it
 * through the public fields, one of the constructors or the chained setters. Analytics.trackEvent
 * or logProfileView then reads getAttributes, which emits only the details that are non-null.
 * Analytics.addErrorDetails writes errorMessage onto an existing event before it is tracked.
 */
package app.analytics.tracking;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event: its name and the details it is sent with. Kotlin callers assign the
 * fields; Java callers chain the setters.
 */
public class AnalyticsEvent {
    public String eventName;
    public String location;
    public String contentId;
    public String feedItemId;
    public String channelId;
    public String channelName;
    public String source;
    public String position;
    public String profileId;
    public String reactionType;
    public String contentType;
    /**
     * Boxed so that an unset flag stays null and is left out of getAttributes. Once set, even to
     * false, it appears in the map. userInitiated follows the same rule.
     */
    public Boolean featured;
    public String errorCode;
    public String errorMessage;
    public String errorType;
    public String errorDetail;
    public String programId;
    public String programName;
    public String referrer;
    public Boolean userInitiated;

    public AnalyticsEvent() {
    }

    /**
     * Sets only the channel name; every other field, eventName included, stays null until
     * assigned.
     */
    public AnalyticsEvent(String channelName) {
        this.channelName = channelName;
    }

    public AnalyticsEvent(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    /**
     * Mind the order: location comes before eventName here and in the longer constructors.
     */
    public AnalyticsEvent(String location, String eventName, String profileId) {
        this.location = location;
        this.eventName = eventName;
        this.profileId = profileId;
    }

    public AnalyticsEvent(String location, String eventName, String contentId, String feedItemId, String channelId,
                          String source, String position, String profileId, boolean featured) {
        // Delegates with reactionType and contentType left null, so those two keys are absent from
        // getAttributes.
        this(location, eventName, contentId, feedItemId, channelId, source, position, profileId, null, null, featured);
    }

    public AnalyticsEvent(String location, String eventName, String contentId, String feedItemId, String channelId,
                          String source, String position, String profileId, String reactionType, String contentType,
                          boolean featured) {
        this.location = location;
        this.eventName = eventName;
        this.contentId = contentId;
        this.feedItemId = feedItemId;
        this.channelId = channelId;
        this.source = source;
        this.position = position;
        this.profileId = profileId;
        this.reactionType = reactionType;
        this.contentType = contentType;
        // The primitive argument is boxed, so events built by these constructors always carry a
        // featured entry.
        this.featured = featured;
    }

    public String getFeedItemId() {
        return feedItemId;
    }

    /** The details that are set, under the keys analytics uses. */
    public Map<String, Object> getAttributes() {
        // LinkedHashMap keeps the keys in this fixed order. A fresh map is built on every call, so
        // editing it does not touch the event. For example, an event with only location "feed" and
        // featured false yields {location=feed, featured=false}.
        Map<String, Object> map = new LinkedHashMap<>();
        put(map, "location", location);
        put(map, "content_id", contentId);
        put(map, "feed_item_id", feedItemId);
        put(map, "content_channel_id", channelId);
        put(map, "content_channel_name", channelName);
        put(map, "source", source);
        put(map, "position", position);
        put(map, "profile_id", profileId);
        put(map, "reaction_type", reactionType);
        put(map, "content_type", contentType);
        put(map, "featured", featured);
        put(map, "error_code", errorCode);
        put(map, "error_message", errorMessage);
        put(map, "error_type", errorType);
        put(map, "error_detail", errorDetail);
        put(map, "program_id", programId);
        put(map, "program_name", programName);
        put(map, "referrer", referrer);
        put(map, "user_initiated", userInitiated);
        return map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        // The only filter is null: an empty string is still sent as a value.
        if (value != null) map.put(key, value);
    }

    public AnalyticsEvent setEventName(String eventName) {
        this.eventName = eventName;
        // Each setter returns this so calls can chain, e.g. new
        // AnalyticsEvent().setLocation("feed").setContentId(id).
        return this;
    }

    public AnalyticsEvent setLocation(String location) {
        this.location = location;
        return this;
    }

    public AnalyticsEvent setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public AnalyticsEvent setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
        return this;
    }

    public AnalyticsEvent setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public AnalyticsEvent setSource(String source) {
        this.source = source;
        return this;
    }

    public AnalyticsEvent setPosition(String position) {
        this.position = position;
        return this;
    }

    public AnalyticsEvent setProfileId(String profileId) {
        this.profileId = profileId;
        return this;
    }

    public AnalyticsEvent setReactionType(String reactionType) {
        this.reactionType = reactionType;
        return this;
    }

    public AnalyticsEvent setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public AnalyticsEvent setFeatured(boolean featured) {
        // Boxes the flag, so after this call featured is always in getAttributes, whatever its
        // value.
        this.featured = featured;
        return this;
    }

    public AnalyticsEvent setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AnalyticsEvent setErrorMessage(String errorMessage) {
        // Analytics.addErrorDetails overwrites this whenever it gets a non-null error.
        this.errorMessage = errorMessage;
        return this;
    }

    public AnalyticsEvent setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public AnalyticsEvent setProgramName(String programName) {
        this.programName = programName;
        return this;
    }

    public AnalyticsEvent setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public AnalyticsEvent setUserInitiated(boolean userInitiated) {
        // channelName, errorType and errorDetail have no setter. They are set through the public
        // fields or, for channelName, through the constructors.
        this.userInitiated = userInitiated;
        return this;
    }
}
