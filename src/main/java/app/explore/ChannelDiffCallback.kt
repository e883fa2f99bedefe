/*
 * Tells the list differ when two channel entries are the same row, and whether that row must be
 * redrawn.
 */
package app.explore

import androidx.recyclerview.widget.DiffUtil
import app.explore.model.ChannelItem
import org.apache.commons.lang3.StringUtils

class ChannelDiffCallback : DiffUtil.ItemCallback<ChannelItem>() {
    /**
     * Only last publish time, follow state, follower count and the new-content flag are compared,
     * so a changed title alone does not rebind a row.
     */
    override fun areContentsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean =
        (oldItem.contentChannel.lastPublishedAt == newItem.contentChannel.lastPublishedAt
                && oldItem.isFollowing == newItem.isFollowing
                && oldItem.followerCount == newItem.followerCount
                && oldItem.hasNewContent == newItem.hasNewContent)

    override fun areItemsTheSame(
        oldItem: ChannelItem,
        newItem: ChannelItem
    ): Boolean {
        // Identity is the channel id; StringUtils.equals treats two nulls as equal and one null as
        // different.
        return StringUtils.equals(oldItem.channelId, newItem.channelId)
    }
}
