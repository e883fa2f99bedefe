/*
 * Static helpers that each record one analytics event tagged with the screen location; the error
 * variant also attaches the error type and code.
 */
package app.analytics.tracking;

import app.analytics.Analytics;

/** The settings screen's analytics calls, recorded through {@link Analytics}. */
public final class AnalyticsTracker2 {
    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private AnalyticsTracker2() {
    }

    public static void trackEvent(String eventName, String location) {
        Analytics.builder().withParam("location", location).track(eventName);
    }

    public static void trackError(String eventName, String location, String errorType, Object errorCode) {
        Analytics.builder().withParam("location", location).withParam("error_type", errorType)
                .withParam("error_code", errorCode).track(eventName);
    }
}
