package app.content.navigation;

import android.app.Activity;

import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.api.model.feed.Feed;

/** Opens a feed item's page: its link in a custom tab, else the feed web view. */
public final class FeedNavigator {
    private FeedNavigator() {
    }

    /** Opens the item in the feed web view; false when there is no activity to open it from. */
    public static boolean navigateToFeed(Activity activity, String source, int position, Feed feed, String channelId,
                                         boolean featured, String profileId, String location) {
        if (activity == null || feed == null) {
            return false;
        }
        // links: an item with a link opens in a custom tab with the item's toolbar
        if (!android.text.TextUtils.isEmpty(feed.getUrl())) {
            app.core.base.tabs.CustomTabsHelper.getInstance().openFeed(activity, feed, channelId, String.valueOf(position), location, profileId);
            return true;
        }
        activity.startActivity(FeedWebViewActivity.createIntent(activity, feed.getId(), channelId, profileId,
                String.valueOf(position), location, feed.getDescription(), feed.getTitle(), null));
        return true;
    }
}
