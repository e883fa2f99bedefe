/*
 * Shows a feed item's title and description in a row and sends row taps to a click handler.
 * setVariable accepts three ids. The handler and position are stored at once, while the item also
 * triggers a rebind, which executeBindings uses to fill the texts. The tap listener is set once in
 * the constructor and reads the fields when tapped, so later setVariable calls take effect without
 * reattaching it.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

import app.feed.card.FeedItemViewModel;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;

/**
 * Binding of layout/short_list_row.xml: one feed item of a short list (variable 50), its title and
 * description; a tap opens the item through the card's click handler (26) at its position (134).
 */
public class ShortListRowBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView description;
    private FeedItemViewModel item;
    private ArticleCardClickHandler clickHandler;
    private int position;

    public ShortListRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.short_list_row_title);
        description = root.findViewById(R.id.short_list_row_description);
        // A tap passes null as the first argument together with the wrapped feed item, and is
        // ignored until both the handler and the item are set.
        root.setOnClickListener(v -> {
            if (clickHandler != null && item != null) {
                clickHandler.onCardClick(null, item.getFeedItem(), position);
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 26) clickHandler = (ArticleCardClickHandler) value;
        // The value is unboxed, so a null position throws NullPointerException; position stays 0
        // until it is set.
        if (variableId == 134) position = (Integer) value;
        // Ids 26 and 134 return true without a rebind, since neither changes the displayed text;
        // any other id, for example 7, returns false.
        if (variableId != 50) return variableId == 26 || variableId == 134;
        item = (FeedItemViewModel) value;
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        // A null item leaves the previous texts in place.
        if (item == null) return;
        title.setText(item.getTitle());
        description.setText(item.getDescription());
    }
}
