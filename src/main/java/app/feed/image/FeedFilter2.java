package app.feed.image;

import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.ArrayList;
import java.util.List;

import app.meldalix.SubmitContentType;

/** Picks the feed items a list can show and keys them to that list. */
public final class FeedFilter2 {
    private FeedFilter2() {
    }

    /** The items that carry attributes (the others can't be drawn), each stored under key (as its list and its program slot). */
    public static List<Feed> filter(List<Feed> feeds, String key) {
        List<Feed> shown = new ArrayList<>();
        for (Feed feed : feeds) {
            if (feed.getAttributes() != null) {
                feed.setFilterType(key);
                feed.setProgramId(key);
                shown.add(feed);
            }
        }
        return shown;
    }

    /** The showable items of a channel's list: keyed by filterType, marked featured or not, kept under the channel. */
    public static List<Feed> filterFeeds(List<Feed> feeds, boolean featured, String filterType, String channelId) {
        List<Feed> shown = filter(feeds, filterType);
        for (Feed feed : shown) {
            feed.setFeatured(featured);
            feed.setContentChannel(channelId);
        }
        return shown;
    }

    /** What the item is (article, image, video, note ...). */
    public static SubmitContentType getContentType(Feed feed) {
        return feed.getAttributes() == null ? null : feed.getAttributes().getContentType();
    }
}
