/*
 * Builds a LinkCard from a feed's title, description and first button, along with that button's
 * text. A null feed gives null; otherwise the feed's button list must hold at least one button.
 */
package d.t.a.f0.e.feed;

import com.weldatra.advodroid.api.model.feed.Feed;

import d.t.a.f0.e.card.LinkCard;

public class LinkCardFactory {

    public static LinkCard createLinkCard(Feed feed) {
        LinkCard card = null;
        if(feed != null){
            card = new LinkCard();
            card.setFeed(feed);
            card.setDescription(feed.getDescription());
            card.setTitle(feed.getTitle());
            card.buttonText = feed.getAttributes().getButtons().get(0).getButtonText();
            card.button = feed.getAttributes().getButtons().get(0);
        }
        return card;
    }

}
