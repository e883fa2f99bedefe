package app.core.base.tabs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;

import app.ThemeUtils;
import app.core.base.util.FeedCache;

/**
 * Opens feed items in a custom tab whose bottom toolbar is CustomTabBroadcastReceiver's, and keeps
 * the session with the browser's custom-tabs service (when it has one) so the receiver can redraw
 * that toolbar in place.
 */
public final class CustomTabsHelper {
    private static final CustomTabsHelper INSTANCE = new CustomTabsHelper();

    private CustomTabsSession session;
    private CustomTabsServiceConnection connection;

    public static CustomTabsHelper getInstance() {
        return INSTANCE;
    }

    /** The session of the open custom tab, or null when the browser has no custom-tabs service. */
    public CustomTabsSession getSession() {
        return session;
    }

    /**
     * Opens the item's page; the toolbar's taps come back to the receiver with this item, channel,
     * position, location and profile. The item goes into FeedCache, where the receiver finds it.
     */
    public void openFeed(Activity activity, Feed feed, String channelId, String position, String location, String profileId) {
        bind(activity);
        FeedCache.getInstance().getFeeds().put(feed.getId(), feed);
        CustomTabsIntent.Builder builder = session != null ? new CustomTabsIntent.Builder(session) : new CustomTabsIntent.Builder();
        builder.setToolbarColor(ThemeUtils.getPrimaryColor(activity));
        builder.setSecondaryToolbarViews(CustomTabBroadcastReceiver.buildRemoteViews(activity, feed),
                CustomTabBroadcastReceiver.getRemoteViewIds(),
                CustomTabBroadcastReceiver.createPendingIntent(activity, 1, feed.getId(), channelId, position, location, profileId));
        builder.build().launchUrl(activity, Uri.parse(feed.getUrl()));
    }

    private void bind(Context context) {
        String browser = CustomTabsClient.getPackageName(context, null);
        if (connection != null || browser == null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                client.warmup(0);
                session = client.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                session = null;
                connection = null;
            }
        };
        CustomTabsClient.bindCustomTabsService(context.getApplicationContext(), browser, connection);
    }
}
