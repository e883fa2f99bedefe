/*
 * Turns feed items into card view models for a list. buildFeedItems walks a possibly null list and
 * hands each entry to toFeedItem, which returns null for a null item so that entry is dropped.
 * toFeedItem builds the title from a base label plus a published label, and chooses the
 * description from the item's title, then its description, then a fixed fallback string. It also
 * stores the location on the model.
 */
package app.feed.card

import app.FeedConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.gejc.android.googleplay.R
import java.util.Locale

object FeedItemMapper {
    @JvmStatic
    fun buildFeedItems(feedItems: List<Feed>?, kind: FeedConstants.Kind, location: String): List<FeedItemViewModel> {
        val cardModels = ArrayList<FeedItemViewModel>()
        // A null or empty input gives an empty list, never null.
        if (feedItems != null && feedItems.isNotEmpty()) {
            for (currentFeedItem in feedItems) {
                toFeedItem(currentFeedItem, kind, location)?.let {cardModels.add(it)}
            }
        }
        return cardModels
    }

    fun toFeedItem(feedItem: Feed?, kind: FeedConstants.Kind, location: String): FeedItemViewModel? {
            if (feedItem == null) {
                return null
            }

            val feedItemViewModel = FeedItemViewModel()
            feedItemViewModel.feedItem = feedItem

            //title
            var baseTitle = if (kind ===
                            FeedConstants.Kind.BOOKMARK) {
                feedItem.feedSourcetext.uppercase(Locale.getDefault())
            } else {
                ShortListCardModel.buildChannelsLabel(feedItem)
            }

            // The published label is given baseTitle, so what gets appended can depend on the base
            // label chosen above.
            feedItemViewModel.title = baseTitle + ShortListCardModel.buildPublishedLabel(feedItem, baseTitle)

            //description
            val title = feedItem.title
            // A blank title such as "  " is skipped, so getDescription() is used instead.
            var description = if (title.isNullOrBlank().not()) feedItem.title else feedItem.getDescription()
            feedItemViewModel.description = if (description.isNullOrBlank())
                // This runs when both the title and the description are null or blank.
                WeldaTraApplication.i().getString(R.string.no_description) else description

            feedItemViewModel.location = location
            return feedItemViewModel
    }
}
