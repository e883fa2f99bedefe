/*
 * Fills a link card's title, description and button text, and routes button taps to the click
 * handler held by FeedCardBinding. The views are found once in the constructor and bind only sets
 * text, so the single listener set here serves every item the binding is reused for.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.LinkCard;

import java.util.HashMap;

/** Binding of layout/onboarding_video_card.xml: a link item's title, description and the button that opens it. */
public class OnboardingVideoCardBinding extends FeedCardBinding<LinkCard> {
    public final TextView cardTitle;
    public final TextView cardDescription;
    public final Button cardButton;

    public OnboardingVideoCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardTitle = root.findViewById(R.id.card_title);
        cardDescription = root.findViewById(R.id.card_description);
        cardButton = root.findViewById(R.id.card_button);
        // The listener reads mClickHandler, mItem and mPosition when the tap happens instead of
        // capturing them, so it acts on whatever is bound at that moment; a tap with no handler or
        // no item does nothing.
        cardButton.setOnClickListener(v -> {
            if (mClickHandler != null && mItem != null) {
                mClickHandler.createButtonListener(v, new HashMap<>()).onItemClick(mItem.button, mPosition);
            }
        });
    }

    @Override
    protected void bind(LinkCard item) {
        cardTitle.setText(item.getTitle());
        cardDescription.setText(item.getDescription());
        cardButton.setText(item.getButtonText());
    }
}
