/*
 * Builds an observable list item from an API channel, or returns null when there is none.
 */
package app.explore.mapper

import com.weldatra.advodroid.api.model.ContentChannel
import app.explore.model.ChannelItem

object ChannelItemFactory{
    @JvmStatic
    fun createItem(channel: ContentChannel?, location: String, position: String, profileId:String):ChannelItem?{
        // A null channel yields null rather than an item with empty fields.
        channel?: let { return null }
        return ChannelItem(
            channel.id,
            location,
            position,
            profileId,
            channel
        ).apply {
            // Bindable fields are set after construction, so each setter fires its change
            // notification.
            title = channel.name
            isFollowing = channel.followingStatus
            hasNewContent = channel.newContent
            followerCount = channel.followerCount
        }
    }
}
