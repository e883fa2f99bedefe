/*
 * Holds observable state for one reaction row. Only userId, name and details notify data binding;
 * the other fields are set once by the mapper. openUserProfile opens the user's profile and logs a
 * profile view tagged with the row's feed id, content id and position.
 */
package app.reactions.feed.model

import android.content.Intent
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.userprofile.UserProfileActivity
import androidx.databinding.BaseObservable
import app.analytics.Analytics
import app.analytics.tracking.AnalyticsEvent
import app.queue.EventQueue

class ReactionItemModel : BaseObservable() {
    var userId: String? = null
        set(userId) {
            field = userId
            notifyPropertyChanged(193)
        }
    var name: String? = null
        set(name) {
            field = name
            notifyPropertyChanged(194)
        }
    var details: String? = null
        set(details) {
            field = details
            notifyPropertyChanged(53)
        }
    var position: String? = null
    var feedId: String? = null
    var contentId: String? = null
    var reaction: ReactionsResponse.Reaction? = null
    var avatarColor = 0

    /**
     * Used by the list fragment as the paging cursor when it reads the last row.
     */
    val reactionId: String?
        get() = reaction?.id

    fun openUserProfile(model: ReactionItemModel) {
        // Taps are ignored unless the event queue allows the default event.
        if (EventQueue.getInstance().canDispatch(EventQueue.DEFAULT_EVENT)) {
            val intent: Intent = UserProfileActivity.newIntent(
                WeldaTraApplication.getInstance(), model.userId
            )
            // Required because the activity is started from the application context, not from an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The user id comes from the model argument, while feed, content and position come
            // from this instance.
            val event = AnalyticsEvent(null, null, model.userId)
            event.setFeedItemId(feedId)
            event.setContentId(contentId)
            event.setPosition(position)
            WeldaTraApplication.getInstance().startActivity(intent)
            Analytics.logProfileView(event)
        }
    }
}
