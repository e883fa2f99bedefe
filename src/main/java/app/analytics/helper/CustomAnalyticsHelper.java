package app.analytics.helper;

import app.analytics.Analytics;

/** The menu's analytics calls, recorded through {@link Analytics}. */
public final class CustomAnalyticsHelper {
    private CustomAnalyticsHelper() {
    }

    public static void track(String eventName) {
        Analytics.trackEvent(eventName);
    }

    /** A tap on a menu row, grouped by its section. */
    public static void trackAction(String action, String section) {
        Analytics.builder().withParam("action", action).withParam("section", section).track("ADV:Menu:" + action + ":tap");
    }

    public static void trackError(String eventName, String location, String errorCode, String errorMessage) {
        Analytics.builder().withParam("location", location).withParam("error_code", errorCode)
                .withParam("error_message", errorMessage).track(eventName);
    }
}
