/*
 * Pairs the TlcModel to lay out with the Feed it stands for; the card's id and feed come from that
 * feed, and fromWhichScreen is left to the caller to set.
 */
package app.ui.model;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.client.android.content.list.card.base.AssistantItem;

/** A feed item shown as a row of TLC buttons. */
public class TlcCard extends AssistantItem {
    public final TlcModel tlc;
    public final Feed feed;
    public String fromWhichScreen;

    public TlcCard(TlcModel tlc, Feed feed) {
        this.tlc = tlc;
        this.feed = feed;
    }

    @Override
    public String getId() {
        return feed.getId();
    }

    @Override
    public Feed getFeed() {
        return feed;
    }

    public void setFromWhichScreen(String fromWhichScreen) {
        this.fromWhichScreen = fromWhichScreen;
    }
}
