/*
 * Builds a FeedItemViewModel from a Feed and a title. It sets the title, turns publishedAt into an
 * abbreviated-month date with the year, keeps the feed, and copies its liked and bookmarked flags.
 */
package d.t.a.v1.share.feed;

import android.text.format.DateUtils;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;

import d.t.a.v1.share.feeditem.FeedItemViewModel;
import app.util.ApiDateParser;

import java.util.Date;

public class FeedItemFactory {

    public static FeedItemViewModel create(Feed feed, String titleText) {

        FeedItemViewModel feedItemViewModel = new FeedItemViewModel();
        // With a null feed, the model is returned with every field at its default, so getFeed
        // returns null.
        if (feed != null) {

            feedItemViewModel.setTitleText(titleText);

            if (feed.getPublishedAt() != null) {
                Date d = ApiDateParser.parse(feed.getPublishedAt());
                // If the date cannot be parsed, publishedDate stays null.
                if (d != null) {
                    feedItemViewModel.setPublishedDate(DateUtils.formatDateTime(WeldaTraApplication.getAppContext(), d.getTime(),
                            DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR));
                }
            }

            feedItemViewModel.feed2 = feed;

            // Attributes must be non-null at this point.
            feedItemViewModel.setLiked(feed.getAttributes().getIsLiked());
            feedItemViewModel.setBookmarked(feed.getAttributes().getIsBookmarked());

        }
        return feedItemViewModel;


    }


}
