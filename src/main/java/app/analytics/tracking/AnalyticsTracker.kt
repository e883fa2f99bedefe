package app.analytics.tracking

import app.analytics.Analytics

/** Analytics calls that carry a widget size or a list position with the event. */
object AnalyticsTracker {
    @JvmStatic
    fun trackEvent(widgetSize: String, eventName: String) {
        Analytics.builder().withParam("widget_size", widgetSize).track(eventName)
    }

    @JvmStatic
    fun trackAtPosition(position: Int, params: Map<String, Any?>, eventName: String) {
        Analytics.builder().withParams(params).withParam("position", position).track(eventName)
    }

    /** Tracks an item's first showing at a position through the screen's tracker. */
    @JvmStatic
    fun trackImpression(item: Any?, view: android.view.View?, location: String, position: Int,
                        tracker: com.weldatra.advodroid.assistantredux.ImpressionTracker<*>?) {
        if (item != null && view != null) {
            tracker?.track(item, position)
        }
    }
}
