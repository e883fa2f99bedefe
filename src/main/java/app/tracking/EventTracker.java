/*
 * Sends analytics events: app opens, with the screen and its launching intent's data and action,
 * plus plain events and events with error details.
 */
package app.tracking;

import android.app.Activity;
import android.content.Intent;

import app.analytics.Analytics;

/** Records how the app was opened: which screen took which link in. */
public class EventTracker {
    public static void track(Activity activity) {
        Intent intent = activity.getIntent();
        // A missing intent sends null uri and action.
        Analytics.builder().withParam("screen", activity.getClass().getSimpleName())
                .withParam("uri", intent == null ? null : intent.getDataString())
                .withParam("action", intent == null ? null : intent.getAction())
                .track("ADV:App:open");
    }

    // profile: the profile screens' events
    public static void track(app.analytics.tracking.AnalyticsEvent event) {
        Analytics.trackEvent(event);
    }

    public static void trackError(app.analytics.tracking.AnalyticsEvent event, Throwable error) {
        // The error's details are added to the event before it is tracked.
        Analytics.trackEvent(Analytics.addErrorDetails(event, error));
    }
}
