package app.client.core.feed;

import android.content.Context;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.client.android.content.list.card.base.AssistantItem;

/**
 * Turns a stored feed item into the card a list shows, for one list: its channel, its location
 * (source type) and whose list it is.
 */
public class FeedModelConverter {
    public final Context context;
    public final String channelId;
    public final String location;
    public final String userId;

    public FeedModelConverter(Context context, String channelId, String location, String userId) {
        this.context = context;
        this.channelId = channelId;
        this.location = location;
        this.userId = userId;
    }

    public AssistantItem convert(Feed feed) {
        AssistantItem card = new AssistantItem() {
            @Override
            public String getId() {
                return feed.getId();
            }

            @Override
            public Feed getFeed() {
                return feed;
            }
        };
        card.setChannelId(channelId);
        card.setSourceType(location);
        card.setProfileId(userId);
        return card;
    }
}
