/*
 * Binds a connections card model to a titled carousel with an empty state. setVariable stores the
 * card under id 50, observes it as slot 0 and requests a rebind; executeBindings then draws the
 * title, the empty state and the list through static ConnectionsCardModel helpers. The two
 * handlers are only stored, and the empty-state button reads the action handler when it is tapped.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

import app.feed.card.ConnectionsCardModel;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;
import app.userprofile.inject.ProfileActionHandler;

/**
 * Binding of layout/user_profile_carousel_card.xml: a following/connections card (variable 50) as a carousel; its empty
 * state's action opens Explore through the profile's action handler (variable 137).
 */
public class UserProfileCarouselCardBinding extends ViewDataBinding {
    public final ImageView titleImage;
    public final TextView title;
    public final SCMultiStateView state;
    public final RecyclerView list;
    private ConnectionsCardModel card;
    private ArticleCardClickHandler buttonHandler;
    private ProfileActionHandler actionHandler;

    public UserProfileCarouselCardBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        titleImage = root.findViewById(R.id.carousel_title_image);
        title = root.findViewById(R.id.carousel_title);
        state = root.findViewById(R.id.carousel_state);
        list = root.findViewById(R.id.carousel_list);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The button handler reaches the list only inside executeBindings, so set it before the
        // card binds or it waits for the next rebind.
        if (variableId == 26) {
            buttonHandler = (ArticleCardClickHandler) value;
            return true;
        }
        // Ids 134 and 137 are reported as handled without a rebind; the action handler is read
        // when the button is tapped, so a new one takes effect at once.
        if (variableId == 137) actionHandler = (ProfileActionHandler) value;
        if (variableId != 50) return variableId == 134 || variableId == 137;
        card = (ConnectionsCardModel) value;
        updateRegistration(0, card);
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        if (card == null) return;
        ConnectionsCardModel.initTitle(title, titleImage, card);
        ConnectionsCardModel.showEmptyState(state, card.getShowEmptyState(), card);
        // The empty-state binder may be absent, and when present its button listener is reattached
        // on every binding.
        if (card.mCommonEmptyViewBinder != null) {
            card.mCommonEmptyViewBinder.emptyButton.setOnClickListener(v -> {
                if (actionHandler != null) actionHandler.openExplore(v);
            });
        }
        ConnectionsCardModel.setupList(list, card.getEntries(), card.getShortListType(), card.getProfileId(), buttonHandler);
    }
}
