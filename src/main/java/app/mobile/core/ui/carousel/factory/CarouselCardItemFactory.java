/*
 * Turns a feed's cards into carousel tiles in card order, copying each card's title and follower
 * count and tagging every tile with the given profile id.
 */
package app.mobile.core.ui.carousel.factory;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.mobile.core.ui.carousel.model.CarouselCardItem;

import java.util.ArrayList;
import java.util.List;

/** The tiles of a carousel item: one per card the item carries. */
public class CarouselCardItemFactory {

    public static List<CarouselCardItem> create(Feed feed, String profileId) {
        List<CarouselCardItem> items = new ArrayList<>();
        // A missing attributes object or card list yields an empty list, not null.
        if (feed.getAttributes() == null || feed.getAttributes().getCards() == null) {
            return items;
        }
        int position = 0;
        for (Feed card : feed.getAttributes().getCards()) {
            CarouselCardItem item = new CarouselCardItem();
            item.setFeed(card);
            item.setTitle(card.getTitle());
            item.setFollowerCount(card.getAttributes().getFollowerCount());
            // Positions count from zero as strings, so the third card gets "2".
            item.setPosition(String.valueOf(position++));
            item.setProfileId(profileId);
            items.add(item);
        }
        return items;
    }
}
