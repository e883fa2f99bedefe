package d.t.a.f0.e.card;

import com.weldatra.advodroid.api.model.feed.Feed;

/** A channel to follow: its name (title), follower count and whether the member follows it. */
public class ChannelFollowCard extends FeedCard {
    public int followerCount;
    public boolean following;

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
        notifyPropertyChanged(82);
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
        notifyPropertyChanged(81);
    }

    public String getChannelName() {
        return getTitle();
    }

    public String getCardSource() {
        return getSourceType();
    }

    /** The channel item itself; its subject id is the channel's id. */
    public Feed getChannelData() {
        return feed;
    }
}
