package com.weldatra.advodroid.assistantredux

import android.app.Activity
import app.analytics.Analytics

/** Tracks the first time each item is shown at a location, once per screen. */
class ImpressionTracker<T : Activity?>(val activity: T, private val location: String) {
    private val seen = HashSet<Any>()

    fun track(item: Any, position: Int): Boolean {
        if (!seen.add(item)) return false
        Analytics.builder().withParam("location", location).withParam("position", position)
            .track("ADV:AssistantCard:impression")
        return true
    }
}
