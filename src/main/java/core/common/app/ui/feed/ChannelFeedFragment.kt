package core.common.app.ui.feed

import android.os.Bundle
import app.FeedConstants.FeedType
import app.hilt.fragment.BookmarkFragment

/** A channel's feed: the program's feed list for the channel (channel_id, profile_id in the arguments). */
class ChannelFeedFragment : BookmarkFragment() {

    override val sourceType: String get() = "channel"

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): ChannelFeedFragment = ChannelFeedFragment().apply {
            args.putSerializable("feed_type", FeedType.COMMON)
            arguments = args
        }
    }
}
