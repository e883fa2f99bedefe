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
}
