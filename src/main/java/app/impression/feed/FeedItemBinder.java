package app.impression.feed;

import android.view.View;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.analytics.Analytics;
import app.analytics.tracking.AnalyticsEvent;
import app.client.android.content.list.card.base.AssistantItem;
import impression.visibility.FeedVisibilityTracker.FeedImpressionListener;

/** Hands a bound card to the impression listener, and reports which carousel images were seen. */
public class FeedItemBinder {

    /** A card with a feed item is tracked under its id, with the impression event it reports. */
    public static void bind(AssistantItem item, View view, String screenName, String pageId, int position,
                            FeedImpressionListener listener) {
        Feed feed = item.getFeed();
        if (feed == null || listener == null) {
            return;
        }
        AnalyticsEvent event = new AnalyticsEvent()
                .setEventName("ADV:ContentCard:impression")
                .setLocation(screenName)
                .setContentId(feed.getId())
                .setFeedItemId(feed.getFeedItemId())
                .setChannelId(item.getChannelId())
                .setProfileId(item.getProfileId())
                .setPosition(String.valueOf(position));
        listener.onImpression(view, position, item.getId(), event, feed);
    }

    /** A carousel page was shown. */
    public static void trackImagePosition(Feed feed, int position) {
        Analytics.builder().withParam("content_id", feed.getId())
                .withParam("feed_item_id", feed.getFeedItemId())
                .withParam("image_position", String.valueOf(position))
                .track("ADV:ContentCard:Image:view");
    }

    /** An image item was opened: the images seen before it opened. */
    public static void bindFeed(Feed feed, int position) {
        Analytics.builder().withParam("content_id", feed.getId())
                .withParam("feed_item_id", feed.getFeedItemId())
                .withParam("position", String.valueOf(position))
                .withParam("viewed_images", String.valueOf(feed.getViewedImagesSet()))
                .track("ADV:ContentCard:Image:open");
    }
}
