package app.content.navigation;

import android.app.Activity;

import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.api.model.feed.Feed;

/** Opens a feed item's page. */
public final class FeedNavigator {
    private FeedNavigator() {
    }

    /** Opens the item in the feed web view; false when there is no activity to open it from. */
    public static boolean navigateToFeed(Activity activity, String source, int position, Feed feed, String channelId,
                                         boolean featured, String profileId, String location) {
        if (activity == null || feed == null) {
            return false;
        }
        activity.startActivity(FeedWebViewActivity.createIntent(activity, feed.getId(), channelId, profileId,
                String.valueOf(position), location, feed.getDescription(), feed.getTitle(), null));
        return true;
    }
}
