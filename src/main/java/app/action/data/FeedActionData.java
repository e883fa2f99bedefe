/*
 * Holds the state one card's action row binds to: the feed item, its list position, the like
 * count, and the colours and theme flag used to draw it. Each setter only stores its value.
 * getImages reads straight through to the feed item's attributes.
 */
package app.action.data;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ImageUrl;

import java.util.List;

/** What a card's action row shows: its feed item, position, like count and colours (binding variable 19). */
public class FeedActionData extends BaseObservable {
    private Feed feed;
    private int position;
    private int likeCount;
    private int color;
    private int fadedColor;
    private boolean darkTheme;

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFadedColor(int fadedColor) {
        this.fadedColor = fadedColor;
    }

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    /** The item's carousel images. */
    public List<ImageUrl> getImages() {
        // Call setFeed first: with a null feed this line throws NullPointerException before any
        // image is read.
        return feed.getAttributes().getBackgroundImageUrls();
    }
}
