package app.net;

import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;

import org.apache.commons.lang3.StringUtils;

import app.SessionUtils;
import app.net.util.ResolvedLink;

/**
 * Takes an app link to the main screen: the link goes in {@code deep_link_uri} and the tab it
 * belongs on in {@code selected_tab}. A link left pending (across sign-in or a program switch) is
 * taken once a user is signed in.
 */
public final class DeeplinkRouter {
    public static final String EXTRA_DEEP_LINK_URI = "deep_link_uri";
    public static final String EXTRA_SELECTED_TAB = "selected_tab";

    private DeeplinkRouter() {
    }

    /** The main screen's tab for a link: feed, assistant, create_article or menu; null for none. */
    public static String tabFor(ResolvedLink link) {
        switch (link.getType()) {
            case FEED:
            case CHANNEL:
            case EXPLORE:
            case TAB:
            case CONTENT_LIST:
                return "feed";
            case ASSISTANT:
            case SEARCH:
            case NOTIFICATIONS:
                return "assistant";
            case SUBMIT:
            case ACTIVITIES:
                return "create_article";
            case PROFILE:
            case RESOURCES:
            case COMMENTS:
                return "menu";
            default:
                return null;
        }
    }

    /**
     * Puts the pending link on the main screen's intent, when there is one and someone is signed in.
     * @return whether a link was taken
     */
    public static boolean openPending(MainActivity activity) {
        CacheManager cache = CacheManager.getInstance();
        String route = cache.getPendingDeeplink();
        if (StringUtils.isEmpty(route) || StringUtils.isEmpty(SessionUtils.getAuthToken())) {
            return false;
        }
        cache.setPendingDeeplink(null);
        return apply(activity.getIntent(), route);
    }

    /** Opens the screen a channel link ({@code sc://feed/<channel id>}) on the main screen's intent leads to, once. */
    public static void openScreen(MainActivity activity) {
        String route = activity.getIntent().getStringExtra(EXTRA_DEEP_LINK_URI);
        ResolvedLink link = StringUtils.isEmpty(route) ? null : new ResolvedLink(Uri.parse(route));
        if (link != null && link.getType() == ResolvedLink.DeeplinkType.FEED && link.getTargetId() != null) {
            activity.getIntent().removeExtra(EXTRA_DEEP_LINK_URI);
            activity.startActivity(ChannelFeedActivity.Companion.createIntent(activity, link.getTargetId(), null)
                    .putExtra("is_deep_link_flag", true));
        }
    }

    private static boolean apply(Intent intent, String route) {
        String tab = tabFor(new ResolvedLink(Uri.parse(route)));
        if (tab == null) {
            return false;
        }
        intent.putExtra(EXTRA_DEEP_LINK_URI, route).putExtra(EXTRA_SELECTED_TAB, tab);
        return true;
    }
}
