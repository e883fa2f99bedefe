package app.userprofile.inject

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import app.SessionUtils
import app.analytics.Analytics
import app.profile.model.ProfileGroup
import app.ui.contentlist.eventhandling.SeeAllClickHandler
import app.userprofile.inject.render.ActionType
import app.util.AvatarLoader
import app.queue.EventQueue
import app.util.UrlUtils
import app.util.ui.ToastUtils
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.customviews.SCImageViewer
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.userprofile.UserProfileEditActivity
import com.weldatra.gejc.android.googleplay.R

class ProfileActionHandler(private val activity: Activity?, cacheManager: CacheManager?, eventQueue: EventQueue?, sourceType: String?) : SeeAllClickHandler(cacheManager, eventQueue, sourceType) {

    /**
     * Opens the editor for the session's own profile. A null intent does nothing.
     */
    fun openProfileEdit() {
        if (eventQueue.canDispatch(EventQueue.DEFAULT)) {
            val intent:Intent? = UserProfileEditActivity.newIntent(
                    WeldaTraApplication.getInstance(),
                    SessionUtils.getProfileId(WeldaTraApplication.getInstance()),
                    true)?.apply {
                // Needed because the activity is started from the application context, not from an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (intent != null) {
                WeldaTraApplication.getInstance().startActivity(intent)
            }
        }
    }

    fun openProfileSettings(button: View) {
        if (eventQueue.canDispatch(EventQueue.DEFAULT)) {
            AvatarLoader.openSettings(button.context)
        }
    }

    fun handleGroupClick(view: View?, group: ProfileGroup) {
        if (eventQueue.canDispatch(EventQueue.DEFAULT)) {

            // LINK groups open their navigation URL as a deeplink. Any other type toggles
            // expansion instead.
            if (ActionType.LINK.value() == group.getType()) {
                if (group.isLink()) {
                    // A blank or missing URL leaves the click with no effect.
                    if (group.getAction()?.navigation?.url.isNullOrBlank()) {
                        //There is no option provided to handle this click
                    } else {
                        activity?.startActivity(
                            DeeplinkHandler.createDeeplinkIntent(
                                activity,
                                Uri.parse(group.getAction()?.navigation!!.url)
                            )
                        )
                    }
                }
            } else {
                // Sets expanded to the opposite of the current observable state.
                group.setExpanded(!group.expandedState.get())
            }
        }
    }

    fun openExplore(view: View) {
        if (eventQueue.canDispatch(EventQueue.DEFAULT)) {
            Analytics.trackEvent("ADV:DiscoverMore:tap")

            Intent().setClassName(view.context, "com.weldatra.advodroid.explore.ExploreActivity") // TEMPORARY CUT: ExploreActivity::class.java once it joins
                .also { explore ->
                    view.context.startActivity(explore)
                }
        }
    }

    fun showAvatar(avatar: View, info: AvatarInfo?, profileId: String?) {
        // A missing or finishing activity, missing info, or an invalid URL shows a toast instead
        // of opening the viewer.
        if (activity == null || activity.isFinishing || info == null || !UrlUtils.isValidUrl(info.url)) {
            ToastUtils.showToast(avatar.context, avatar.context.getString(R.string.could_not_retrieve_photo), Toast.LENGTH_SHORT)
        } else {
            val intent = Intent(avatar.context, SCImageViewer::class.java)
            intent.putExtra("image_url", info.url)
            intent.putExtra("profile_id", profileId)

            // The scene transition needs a live Activity. The viewer's shared element must use the
            // same "imagedetails" transition name.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, avatar, "imagedetails")
            avatar.context.startActivity(intent, options.toBundle())
            Analytics.trackEvent("ADV:Profile:ProfileImage:tap")
        }
    }
}
