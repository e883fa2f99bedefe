package app.client.core.feed;

import android.content.Context;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.client.android.content.list.card.base.AssistantItem;
import d.t.a.f0.e.feed.CardFactory;
import d.t.a.f0.e.feed.CarouselCardFactory;
import d.t.a.f0.e.feed.ChoiceCardFactory;
import d.t.a.f0.e.feed.FeedCardFactory;
import d.t.a.f0.e.feed.FollowerCardFactory;
import d.t.a.f0.e.feed.LinkCardFactory;
import d.t.a.f0.e.feed.QuizCardFactory;
import d.t.a.f0.e.feed.TextQuestionCardFactory;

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
     * The card for the item, as the card factories build it: by its type (message, note, video,
     * link, channel, carousel, questions, quiz, TLC), else an article by its image orientation, a
     * video card when it carries a clip, else a landscape article. An item without attributes gets
     * a plain card.
     */
    public AssistantItem convert(Feed feed) {
        AssistantItem card = feed.getAttributes() == null ? null : createCard(feed);
        if (card == null) {
            card = new AssistantItem() {
                @Override
                public String getId() {
                    return feed.getId();
                }

                @Override
                public Feed getFeed() {
                    return feed;
                }
            };
        }
        card.setChannelId(channelId);
        card.setSourceType(location);
        card.setProfileId(userId);
        return card;
    }

    private AssistantItem createCard(Feed feed) {
        String type = feed.getType() == null ? "" : feed.getType();
        switch (type) {
            case "content_message":
                return CardFactory.createPlainCard(feed, "0", null, userId, location, true);
            case "content_note":
                return CardFactory.createRegularCard(feed, "0", null, userId, location, true);
            case "content_video":
                return CardFactory.createVideoCard(feed, "0", null, userId, location, true);
            case "content_link":
                return LinkCardFactory.createLinkCard(feed);
            case "channel_follow":
                return FollowerCardFactory.createFollowerCard(feed, false, 0, null, userId, location);
            case "carousel":
                return CarouselCardFactory.createCarouselCard(feed, 0, null, userId, location);
            case "question_dropdown":
                return ChoiceCardFactory.createChoiceCard(feed);
            case "question_text":
                return TextQuestionCardFactory.createTextQuestionCard(feed);
            case "onboarding":
                return QuizCardFactory.createQuizCard(feed, null);
            case "tlc":
                return FeedCardFactory.Companion.buildFeedCard(feed, 0, location, userId, null);
            default:
                AssistantItem card = feed.getAttributes().getImageOrientation() == null ? null
                        : CardFactory.createCardByOrientation(feed, 0, location, null, userId, true);
                if (card == null && feed.getAttributes().getVideo() != null) {
                    card = CardFactory.createVideoCard(feed, "0", null, userId, location, true);
                }
                return card != null ? card : CardFactory.createLandscapeCard(feed, "0", null, userId, location, true);
        }
    }
}
