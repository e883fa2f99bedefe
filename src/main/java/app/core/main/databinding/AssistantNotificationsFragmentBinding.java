/*
 * Holds the notification screen's state view, refresh layout and card list, each found once when
 * the binding is built. It accepts the listViewModel variable without storing or binding it, so
 * the code holding the binding drives these views through the public fields.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

/**
 * Binding of layout/assistant_notifications_fragment.xml: the notification cards in a refreshable
 * multi-state view. Variable listViewModel (115).
 */
public class AssistantNotificationsFragmentBinding extends ViewDataBinding {
    public final SCMultiStateView svStateView;
    public final SwipeRefreshLayout swipeRefresher;
    public final RecyclerView rvCards;

    public AssistantNotificationsFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The root view itself is the multi-state view, so this cast throws ClassCastException if
        // the layout's root is another view type.
        svStateView = (SCMultiStateView) root;
        swipeRefresher = root.findViewById(R.id.swipe_refresher);
        rvCards = root.findViewById(R.id.rv_cards);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true only for the listViewModel id, so callers see that variable as known. The
        // value itself is dropped, and every other id returns false.
        return variableId == com.weldatra.advodroid.BR.listViewModel;
    }
}
