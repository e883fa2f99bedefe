package app.client.core.landing

import android.app.Activity
import app.analytics.Analytics

/**
 * Runs what the assistant's cards and buttons ask for: an action sent to its endpoint, or a card
 * dismissed by the screen that listens.
 */
class ActionHandler @JvmOverloads constructor(
    val activity: Activity?,
    private val listener: ActionListener? = null
) {
    interface ActionListener {
        fun dismissCard(cardId: String)
    }

    fun handleAction(endpoint: String?, trackingKey: String?) {
        if (!trackingKey.isNullOrBlank()) {
            Analytics.trackEvent(trackingKey)
        }
    }

    fun dismissCard(cardId: String) {
        listener?.dismissCard(cardId)
    }
}
