package app.client.core.feed;

import android.content.Context;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.client.android.content.list.card.base.AssistantItem;
import d.t.a.f0.e.feed.CardFactory;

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

    /**
     * The card for the item, as the card factories build it: by its image orientation, else a
     * message (colour block), a note (text) or a video card by its type, else a landscape article.
     */
    public AssistantItem convert(Feed feed) {
        String type = feed.getType();
        AssistantItem card = feed.getAttributes() != null && feed.getAttributes().getImageOrientation() != null
                ? CardFactory.createCardByOrientation(feed, 0, location, null, userId, true) : null;
        if (card == null && "content_message".equals(type)) {
            card = CardFactory.createPlainCard(feed, null, null, userId, location, true);
        } else if (card == null && "content_note".equals(type)) {
            card = CardFactory.createRegularCard(feed, null, null, userId, location, true);
        } else if (card == null && feed.getAttributes() != null && feed.getAttributes().getVideo() != null) {
            card = CardFactory.createVideoCard(feed, null, null, userId, location, true);
        } else if (card == null) {
            card = CardFactory.createLandscapeCard(feed, null, null, userId, location, true);
        }
        card.setChannelId(channelId);
        card.setSourceType(location);
        card.setProfileId(userId);
        return card;
    }
}
