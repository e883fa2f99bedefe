/*
 * Builds card models from Feed objects, picking the card class by image orientation or by the
 * create method called. The single-type create methods each return null for a null feed or null
 * attributes. Otherwise they use fillCard to copy shared fields and list context into the card,
 * and some then overwrite title and description through fillTitleAndDescription.
 * createCardByOrientation maps landscape, square and portrait to their creators and returns null
 * for any other orientation or a missing one.
 */
package d.t.a.f0.e.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ReactionCounts;

import d.t.a.f0.e.card.ArticleCard;
import d.t.a.f0.e.card.ArticleVideoCard;
import d.t.a.f0.e.card.BackgroundImageCard;
import d.t.a.f0.e.card.CarouselArticleCard;
import d.t.a.f0.e.card.ColorBlockCard;
import d.t.a.f0.e.card.FeedCard;
import d.t.a.f0.e.card.FeedTextCard;
import app.client.android.content.list.card.base.AssistantItem;
import app.util.ApiDateParser;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class to build various feed item cards.
 */

public class CardFactory {


    /**
     * Scans the buttons in order and returns the text of the first one whose type is label. An
     * unpublished feed, a null or empty button list, or no label button gives an empty string.
     */
    public static
    @NonNull
    String getLabelButtonText(Feed feed) {
        if (feed.isPublished() && feed.getAttributes().getButtons() != null && feed.getAttributes().getButtons().size() > 0) {
            for (ApiButtonModel button : feed.getAttributes().getButtons()) {
                if (button.getType().equals("label")) {
                    return button.getButtonText();
                }
            }
        }
        return "";
    }

    @Nullable
    public static AssistantItem createCardByOrientation(Feed feed, int position, String sourceType,String
            listType, String profileId, boolean isViewed) {
        AssistantItem card = null;
        String orientation = feed.getAttributes().getImageOrientation();
        // defaultString turns a null orientation into an empty string, which matches no case and
        // leaves card null.
        switch (StringUtils.defaultString(orientation)){
            // The int position is passed on as a string; for example, 3 becomes "3".
            case "landscape": card = createLandscapeCard(feed, String.valueOf(position), listType,
                    profileId, sourceType, isViewed);break;
            case "square": card = CardFactory.createSquareCard(feed, String.valueOf(position), listType,
                    profileId, sourceType, isViewed); break;
            case "portrait": card =  CardFactory.createPortraitCard(feed, String.valueOf(position), listType,
                    profileId, sourceType, isViewed); break;
        }
        return card;
    }

    public static FeedCard createLandscapeCard(Feed feed, String position, String listType, String profileId, String sourceType,
                                               boolean isViewed) {
        if(feed != null &&feed.getAttributes() != null ) {
            FeedCard card = new FeedCard();
            fillCard(card, feed, position, listType, profileId, sourceType, isViewed);
            fillTitleAndDescription(card, feed);
            return card;
        }
        return null;
    }

    public static ColorBlockCard createPlainCard(Feed feed, String position, String listType, String profileId, String sourceType,
                                                 boolean isViewed) {
        if(feed != null && feed.getAttributes() != null) {
            ColorBlockCard card = new ColorBlockCard();
            fillCard(card, feed, position, listType, profileId, sourceType, isViewed);
            return card;
        }
        return null;
    }

    /**
     * Shared fill step: it assumes model and its attributes are non-null, which the create methods
     * check first. It returns the same card it was given, typed as the caller's subclass.
     */
    public static <T extends FeedCard> T fillCard(T card, Feed model, String position, String listType, String profileId, String sourceType,
                                                  boolean viewed) {
        WeldaTraApplication context = WeldaTraApplication.getInstance();
        // Title and description fall back to "" when the StringUtils.isNotBlank check fails.
        String title = StringUtils.isNotBlank(model.getTitle())? model.getTitle():"";
        String description = StringUtils.isNotBlank(model.getDescription())? model.getDescription() : "";
        String publishedDate = ApiDateParser.formatPublishedAt(context, model.getAttributes().getPublishedAt());
        card.setFeed(model);
        card.setTitle(title);
        card.setDescription(description);
        card.setFeedSourceText(model.getFeedSourcetext());
        card.setButtonText(getLabelButtonText(model));
        card.setPublishedDate(publishedDate);
        // The card is viewed only when the caller says so and the feed's attributes agree; for
        // example, true from the caller with false in the attributes gives false.
        card.setViewed(viewed && model.getAttributes().getIsViewed());
        ReactionCounts reactionCounts = model.getAttributes().getReactionCounts();
        // Missing reaction counts mean 0 likes.
        card.setLikes(reactionCounts != null ? reactionCounts.getLikes() : 0);
        card.setListType(listType);
        card.setPosition(position);
        card.setProfileId(profileId);
        card.setSourceType(sourceType);
        return card;
    }

    public static BackgroundImageCard createSquareCard(Feed feed, String position, String listType, String profileId, String
            sourceType, boolean viewed) {
        if(feed != null && feed.getAttributes() != null) {
            // Square feeds become carousel cards, returned under their BackgroundImageCard parent
            // type.
            CarouselArticleCard card = new CarouselArticleCard();
            fillCard(card, feed, position, listType, profileId, sourceType, viewed);
            return card;
        }
        return null;
    }

    public static FeedTextCard createRegularCard(Feed feed, String position, String listType, String profileId, String
            sourceType, boolean viewed) {
        if(feed != null && feed.getAttributes() != null) {
            FeedTextCard card = new FeedTextCard();
            fillCard(card, feed, position, listType, profileId, sourceType, viewed);
            return card;
        }
        return null;
    }

    public static FeedCard createPortraitCard(Feed feed, String position, String listType, String profileId, String sourceType,
                                              boolean viewed) {
        if(feed != null && feed.getAttributes() != null) {
            ArticleCard card = new ArticleCard();
            fillCard(card, feed, position, listType, profileId, sourceType, viewed);
            fillTitleAndDescription(card, feed);
            return card;
        }
        return null;
    }

    public static ArticleVideoCard createVideoCard(Feed feed, String position, String listType, String profileId, String sourceType,
                                                   boolean viewed) {
        if(feed != null && feed.getAttributes() != null) {
            ArticleVideoCard card = new ArticleVideoCard();
            fillCard(card, feed, position, listType, profileId, sourceType, viewed);
            // Assumes the attributes carry a video; the duration is copied before the title is
            // handled.
            card.setVideoDuration(feed.getAttributes().getVideo().getDuration());
            fillTitleAndDescription(card, feed);
            return card;
        }
        return null;
    }

    /**
     * Overrides what fillCard set. When the attributes have a non-blank title, it becomes the
     * title and the feed description stays below it. Otherwise the description moves up into the
     * title and the description is emptied. For example, a blank title with the description
     * "Hello" gives the title "Hello" and the description "".
     */
    public static void fillTitleAndDescription(FeedCard card, Feed feed) {
        if (StringUtils.isNotBlank(feed.getAttributes().getTitle())){
            card.setTitle(feed.getAttributes().getTitle());
            card.setDescription(feed.getDescription());
        } else {
            card.setTitle(feed.getDescription());
            card.setDescription("");
        }
    }
}
