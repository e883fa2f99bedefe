package app.client.core.landing

import android.app.Activity
import app.action.ActionLauncher
import app.analytics.Analytics
import com.weldatra.advodroid.api.model.iaction.Request
import com.weldatra.advodroid.WeldaTraApplication
import timber.log.Timber

/**
 * Runs what the assistant's cards and buttons ask for: an app link or web address opened, any other action
 * sent to its endpoint (POST), or a card dismissed by the screen that listens.
 */
class ActionHandler @JvmOverloads constructor(
    val activity: Activity?,
    private val listener: ActionListener? = null
) {
    interface ActionListener {
        fun dismissCard(cardId: String)
    }

    fun handleAction(endpoint: String?, trackingKey: String?) {
        if (!endpoint.isNullOrBlank() && (activity == null || !ActionLauncher.launch(activity, Request(endpoint, "GET", null), ""))) {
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
