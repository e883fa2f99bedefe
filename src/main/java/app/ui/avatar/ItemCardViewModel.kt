/*
 * Backs a profile card for data binding. bind copies a ProfileData's profile fields, groups and
 * avatar into properties. The static helpers turn groups into views with GroupRenderer and put
 * them into a ViewGroup. Only section (by an explicit call), tags and avatarInfo notify bound
 * views; name, subtitle, summary, items and uri change without notice.
 */
package app.ui.avatar

import android.net.Uri
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import com.weldatra.advodroid.api.model.AvatarInfo
import app.profile.model.ProfileData
import app.profile.model.ProfileGroup
import app.ui.listener.ItemActionListener
import app.userprofile.inject.ProfileActionHandler
import app.userprofile.inject.render.GroupRenderer

class ItemCardViewModel() : BaseObservable() {
    var section: ProfileData? = null
    var name: String? = null
    var subtitle: String? = null
    var summary: String? = null
    var tags: Set<String>? = null
        set(value) {
            field = value
            notifyPropertyChanged(88)
        }
    var items: List<ProfileGroup>? = null
    var uri: Uri? = null
    var avatarInfo: AvatarInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(191)
        }

    companion object {
        @JvmStatic
        fun renderItems(
            layout: ViewGroup,
            items: List<ProfileGroup>?,
            listener: ItemActionListener?
        ) {
            // Each group gets a new renderer, and its view is appended after existing children,
            // which are never removed here; a null list adds nothing.
            items?.forEach { item ->
                val renderer = GroupRenderer()
                // When createView returns null, that group adds no view.
                renderer.createView(item, layout.context, true, listener)?.apply {
                    layout.addView(this)
                }
            }
        }

        @JvmStatic
        fun showItem(
            layout: ViewGroup,
            item: ProfileGroup?,
            handler: ProfileActionHandler?
        ) {
            val group = item?.let {
                val renderer = GroupRenderer()
                // Unlike renderItems, this passes false and no item listener, and hands over the
                // action handler instead.
                renderer.createView(it, layout.context, false, null, handler)
            }
            // Only replace the current content when a view was built
            group?.let {
                layout.removeAllViews()
                layout.addView(it)
            }
        }
    }

    fun bind(item: ProfileData?) {
        // A null item leaves every property as it was and sends no notification.
        if (item == null) return

        section = item
        notifyPropertyChanged(138)

        name = item?.profile?.name
        subtitle = item?.profile?.statusMessage
        summary = item?.profile?.pronouns
        // Copies into a new list, so later changes to the source list do not show through items;
        // when groups is null, items becomes empty.
        val newList = mutableListOf<ProfileGroup>();
        item.groups?.let { list ->
            newList.addAll(list)
        }
        items = newList
        // Set last, so its notification fires after the other fields are already filled in.
        avatarInfo = item?.profile?.avatar
    }
}
