/*
 * Wraps a feed in a CarouselCard whose items come from CarouselCardItemFactory. It also records
 * the list context that the card's binders and analytics read. A null feed gives null.
 */
package d.t.a.f0.e.feed;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.mobile.core.ui.carousel.factory.CarouselCardItemFactory;
import app.mobile.core.ui.carousel.model.CarouselCardItem;
import d.t.a.f0.e.card.CarouselCard;

import java.util.List;

public class CarouselCardFactory {

    public static CarouselCard createCarouselCard(Feed item, int position, String listType, String profileId, String sourceType) {
        CarouselCard card = null;

        if(item != null){
            card = new CarouselCard();
            List<CarouselCardItem> cardItems = CarouselCardItemFactory.create(item, profileId);
            card.setFeed(item);
            card.setCards(cardItems);
            // Position is stored as text; for example, 2 becomes "2".
            card.setPosition(String.valueOf(position));
            card.setListType(listType);
            card.setProfileId(profileId);
            card.setSourceType(sourceType);
        }
        return card;
    }
}
