/*
 * Holds observable state for an empty-list placeholder that layouts bind to. Setting the image,
 * title, message, button text, link or visibility notifies data binding, so views bound to that
 * property refresh. backgroundRes and action are plain fields that send no notification.
 * bindBackground applies the background image when binding runs. The two click handlers navigate
 * elsewhere: one chooses its target from the action, and the other logs an analytics event and
 * opens the explore screen.
 */
package app.reactions.feed.model

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.explore.ExploreActivity
import com.weldatra.advodroid.login.authentication.LoginActivity
import app.FeedConstants
import app.SessionUtils
import app.analytics.Analytics
import app.analytics.tracking.AnalyticsEvent

class EmptyStateModel : BaseObservable() {

    /**
     * Each setter notifies binding with its own fixed field id. Changing an id stops the matching
     * bound view from refreshing.
     */
    var imageRes: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(64)
        }
    var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(135)
        }
    var message: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(159)
        }
    var buttonText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(144)
        }
    var link: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(27)
        }
    var visible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(89)
        }
    /**
     * Not observable: it is only read when bindBackground runs, so set it before binding. The
     * default 0 is not a drawable id, so it must be set to a drawable or to -1.
     */
    var backgroundRes: Int = 0
    /**
     * Read by onButtonClick when the button is tapped. A null or unmatched value makes the tap do
     * nothing.
     */
    var action: FeedConstants.ActionType? = null

    companion object {
        // A background of -1 leaves the image view untouched.
        @JvmStatic
        fun bindBackground(background: ImageView, model: EmptyStateModel) {
            if (model.backgroundRes != -1) {
                background.setImageDrawable(
                    ContextCompat.getDrawable(
                        background.context,
                        model.backgroundRes
                    )
                )
            }
        }
    }

    /**
     * Reads the action from the model argument rather than from this. LOGIN starts the login
     * screen and then logs the tap event; MY_FEED opens the main screen on its feed section
     * without logging.
     */
    fun onButtonClick(view: Button, model: EmptyStateModel) {
        val context = view.context
        when (model.action) {
            FeedConstants.ActionType.LOGIN -> {
                context.startActivity(LoginActivity.createIntent(context))
                Analytics.trackEvent("ADV:JoinNow:tap")
            }
            FeedConstants.ActionType.MY_FEED -> {
                context.startActivity(MainActivity.createIntent(context,
                    "feed"))
            }
            else -> {}
        }
    }

    /**
     * The program id is read from the session twice, once for the id and once for the cache
     * lookup. The name is null when the cache has no program for that id. The explore screen opens
     * after the event is sent.
     */
    fun onEmptyTextClick(view: TextView, model: EmptyStateModel?) {
        val context = view.context
        Analytics.trackEvent(
            AnalyticsEvent()
                .setEventName("ADV:Channel:Empty:tap")
                .setProgramId(
                    SessionUtils.getProgramId(
                        WeldaTraApplication.getInstance()
                    )
                )
                .setProgramName(
                    com.weldatra.advodroid.cache.CacheManager.getInstance().getProgramById(
                        SessionUtils.getProgramId(
                            WeldaTraApplication.getInstance()
                        )
                    )?.name
                )
        )
        context.startActivity(Intent(context, ExploreActivity::class.java))
    }
}
