package d.t.a.f0.e.feed;

import androidx.annotation.NonNull;

import com.weldatra.advodroid.api.model.feed.Feed;

import d.t.a.f0.e.card.ChannelFollowCard;

import org.apache.commons.lang3.StringUtils;

public class FollowerCardFactory {

    /**
     * Looks only at the first button. It returns that button's text when the feed is published and
     * the first button's type passes the StringUtils.equals check against "submission". Every other case gives
     * "".
     */
    public static @NonNull String getSubmissionButtonText(Feed feed) {
        if (feed.isPublished() && feed.getAttributes().getButtons() != null && feed.getAttributes().getButtons()
            .size() > 0 && StringUtils.equals(feed.getAttributes().getButtons().get(0).getType(), "submission")) {
            return feed.getAttributes().getButtons().get(0).getButtonText();
        }
        return "";
    }

    /**
     * Returns null for a null feed. A non-null feed must have attributes, because the title and
     * follower count are read from them directly.
     */
    public static ChannelFollowCard createFollowerCard(Feed feed, boolean following, int position, String listType, String profileId,
                                                       String sourceType) {
        ChannelFollowCard card = null;
        if(feed != null){
            card = new ChannelFollowCard();
            card.setFeed(feed);
            card.setTitle(feed.getAttributes().getTitle());
            card.setButtonText(getSubmissionButtonText(feed));
            card.setFollowerCount(feed.getAttributes().getFollowerCount());
            card.setFollowing(following);
            card.setPosition(String.valueOf(position));
            card.setListType(listType);
            card.setProfileId(profileId);
            card.setSourceType(sourceType);
        }
        return card;
    }
}
