/*
 * Binds a text item into a bubble: the layout step styles the bubble and top bar from the item
 * first, then the title, then the description as read-more text that is given mClickHandler. No
 * tap listener is set on the root here.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.daasuu.bl.BubbleLayout;
import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.FeedTextCard;

/** Binding of layout/article_note_card.xml: a note's title and read-more text in a coloured bubble. */
public class ArticleNoteCardBinding extends FeedCardBinding<FeedTextCard> {
    public final BubbleLayout cardBubble;
    public final View cardTopBar;
    public final TextView cardTitle;
    public final TextView cardText;

    public ArticleNoteCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardBubble = root.findViewById(R.id.card_bubble);
        cardTopBar = root.findViewById(R.id.card_top_bar);
        cardTitle = root.findViewById(R.id.card_title);
        cardText = root.findViewById(R.id.card_text);
    }

    @Override
    protected void bind(FeedTextCard item) {
        FeedTextCard.bindLayout(cardBubble, item, cardTopBar);
        FeedTextCard.bindText(cardTitle, item.getTitle());
        // mClickHandler is read when bind runs, so a handler set later reaches this text only on
        // the next bind.
        FeedTextCard.bindReadMore(cardText, item, item.getDescription(), mClickHandler, 0);
    }
}
