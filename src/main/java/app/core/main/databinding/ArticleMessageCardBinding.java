/*
 * Binds a colour-block item: its title text, then the border colour taken from the item, applied
 * to the bubble and its container. The root's tap listener reads the current item, action data and
 * position when tapped, so rebinding needs no new listener.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.daasuu.bl.BubbleLayout;
import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.ColorBlockCard;

/** Binding of layout/article_message_card.xml: the message in a bubble of the item's colour; a tap opens it. */
public class ArticleMessageCardBinding extends FeedCardBinding<ColorBlockCard> {
    public final BubbleLayout cardBubble;
    public final View cardContainer;
    public final TextView cardTitle;

    public ArticleMessageCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardBubble = root.findViewById(R.id.card_bubble);
        cardContainer = root.findViewById(R.id.card_container);
        cardTitle = root.findViewById(R.id.card_title);
        root.setOnClickListener(v -> {
            if (mClickHandler != null && mItem != null) {
                // No view is passed, since this card has no image to carry; the feed comes from
                // mActionData when set, otherwise from the item.
                mClickHandler.onCardClick(null, mActionData != null ? mActionData.getFeed() : mItem.getFeed(), mPosition);
            }
        });
    }

    @Override
    protected void bind(ColorBlockCard item) {
        cardTitle.setText(item.getTitle());
        ColorBlockCard.bindBorderColor(cardBubble, item, cardContainer);
    }
}
