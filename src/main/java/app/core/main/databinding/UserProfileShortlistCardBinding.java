/*
 * Binds a short-list card model to a titled list with a see-all link and an empty state.
 * setVariable keeps the card (id 50), watches it as observable slot 0 and asks for a rebind;
 * executeBindings passes it to static ShortListCardModel helpers for the rows, the empty state and
 * the title.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

import java.util.List;

import app.feed.card.ShortListCardModel;
import app.ui.contentlist.eventhandling.SeeAllClickHandler;

/**
 * Binding of layout/user_profile_shortlist_card.xml: a short-list card (variable 50) with its title, rows and empty state;
 * "see all" goes to the see-all handler (variable 137).
 */
public class UserProfileShortlistCardBinding extends ViewDataBinding {
    public final ImageView titleImage;
    public final TextView title;
    public final TextView seeAll;
    public final SCMultiStateView state;
    private ShortListCardModel card;
    private List<?> shownEntries;
    private SeeAllClickHandler seeAllHandler;

    public UserProfileShortlistCardBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        titleImage = root.findViewById(R.id.shortlist_title_image);
        title = root.findViewById(R.id.shortlist_title);
        seeAll = root.findViewById(R.id.shortlist_see_all);
        state = root.findViewById(R.id.shortlist_state);
        // The listener is set once and reads the handler and the card at tap time, so taps do
        // nothing until both have been set.
        seeAll.setOnClickListener(v -> {
            if (seeAllHandler != null && card != null) seeAllHandler.onSeeAllClicked(v, card);
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 137) seeAllHandler = (SeeAllClickHandler) value;
        // Ids 26, 134 and 137 are reported as handled; only 137 is stored, and none of them
        // triggers a rebind.
        if (variableId != 50) return variableId == 26 || variableId == 134 || variableId == 137;
        card = (ShortListCardModel) value;
        updateRegistration(0, card);
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        if (card == null) return;
        // The previous list is passed before shownEntries is overwritten, so the helper receives
        // both the old and the new entries; on the first binding the old one is null.
        ShortListCardModel.setEntries(state, shownEntries, card, card.mShortlistCardModels, card);
        shownEntries = card.mShortlistCardModels;
        ShortListCardModel.shortListEmptyState(state, card.getShowEmptyState(), card);
        ShortListCardModel.shortlistTitleInit(title, seeAll, titleImage, card);
    }
}
