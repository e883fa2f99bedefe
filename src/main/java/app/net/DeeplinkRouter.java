package app.net;

import android.content.Intent;
import android.net.Uri;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.explore.ExploreActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.gejc.android.googleplay.R;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import app.FeedConstants;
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
     * Puts the pending link on the main screen's intent, when there is one and someone is signed in;
     * a link to another of the member's programs switches to that program, which opens it.
     * @return whether a link was taken
     */
    public static boolean openPending(MainActivity activity) {
        CacheManager cache = CacheManager.getInstance();
        String route = cache.getPendingDeeplink();
        if (StringUtils.isEmpty(route) || StringUtils.isEmpty(SessionUtils.getAuthToken())) {
            return false;
        }
        cache.setPendingDeeplink(null);
        Program program = cache.findProgram(Uri.parse(route));
        if (program != null && !StringUtils.equals(program.getId(), SessionUtils.getCurrentProgramId())) {
            ProgramNavigator.openProgram(activity, program.getIdentifier(), false, route, program.getSlug(), cache);
            return true;
        }
        return apply(activity.getIntent(), route);
    }

    /**
     * Opens the screen the link on the main screen's intent leads to, once: a channel (feed or channel
     * link), a profile, a content list of the link's {@code content_list_type}, explore; a tab link
     * ({@code sc://tab/<FeedConstants.Tab ordinal>}) selects the feed tab (FEED) or opens explore
     * (EXPLORE). Other links keep the tab they opened on.
     */
    public static void openScreen(MainActivity activity) {
        String route = activity.getIntent().getStringExtra(EXTRA_DEEP_LINK_URI);
        if (StringUtils.isEmpty(route)) {
            return;
        }
        ResolvedLink link = new ResolvedLink(Uri.parse(route));
        String id = link.getTargetId();
        Intent screen = null;
        switch (link.getType()) {
            case FEED:
            case CHANNEL:
                screen = id == null ? null : ChannelFeedActivity.Companion.createIntent(activity, id, null);
                break;
            case PROFILE:
                screen = id == null ? null : UserProfileActivity.newIntent(activity, id);
                break;
            case CONTENT_LIST:
                screen = new Intent(activity, ContentListActivity.class).putExtra("user_id", id)
                        .putExtra("content_list_type", link.getParam("content_list_type"));
                break;
            case EXPLORE:
                screen = new Intent(activity, ExploreActivity.class);
                break;
            case TAB:
                int tab = NumberUtils.toInt(id, -1);
                if (tab == FeedConstants.Tab.EXPLORE.ordinal()) {
                    screen = new Intent(activity, ExploreActivity.class);
                } else if (tab == FeedConstants.Tab.FEED.ordinal()) {
                    AHBottomNavigation tabs = activity.findViewById(R.id.bottom_navigation);
                    tabs.setCurrentItem(0); // the feed tab comes first
                }
                break;
            default:
                return;
        }
        activity.getIntent().removeExtra(EXTRA_DEEP_LINK_URI);
        if (screen != null) {
            activity.startActivity(screen.putExtra("is_deep_link_flag", true));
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
