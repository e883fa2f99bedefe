package app.client.android.content.list.card.base;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.feed.Feed;

/**
 * Base of the cards a feed list shows: where the card sits (list type, position, screen) and whose
 * list it is (profile, channel, source type). Cards that carry a feed item override getId and getFeed.
 */
public class AssistantItem extends BaseObservable {

    private String screenName;
    private String sourceType;
    private String profileId;
    private String position;
    private String channelId;
    private String listType;

    public String getId() {
        return null;
    }

    public Feed getFeed() {
        return null;
    }

    /** The id the next page of the list starts after. */
    public String getCardId() {
        return getId();
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }
}
