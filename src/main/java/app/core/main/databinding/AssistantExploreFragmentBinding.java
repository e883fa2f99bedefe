/*
 * Holds the explore screen's views: the layout's root is itself the multi-state view, and the
 * swipe-refresh layout and recycler view are found inside it by id. It declares no variables and
 * sets no listeners.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/assistant_explore_fragment.xml: the explore rows in a refreshable multi-state view. */
public class AssistantExploreFragmentBinding extends ViewDataBinding {
    public final SCMultiStateView multiStateView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;

    public AssistantExploreFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // A cast, not a lookup: the layout's root must be an SCMultiStateView, or construction
        // throws ClassCastException.
        multiStateView = (SCMultiStateView) root;
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
