package app.client.core.landing

import android.app.Activity
import app.analytics.Analytics
import com.weldatra.advodroid.WeldaTraApplication
import timber.log.Timber

/**
 * Runs what the assistant's cards and buttons ask for: an action sent to its endpoint (POST), or a card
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
        if (!endpoint.isNullOrBlank()) {
            WeldaTraApplication.getComponent().remoteApi().post<Any>(endpoint, null, null, { }, { Timber.d(it) })
        }
        if (!trackingKey.isNullOrBlank()) {
            Analytics.trackEvent(trackingKey)
        }
    }

    fun dismissCard(cardId: String) {
        listener?.dismissCard(cardId)
    }
}
