/*
 * Exposes a content list's multi-state root, its swipe-refresh layout and its recycler view as
 * fields set once at construction. It binds no variables, so list data and state changes come from
 * the code holding the binding.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/content_list_fragment.xml: a refreshable list in a multi-state view. */
public class ContentListFragmentBinding extends ViewDataBinding {
    public final SCMultiStateView stateView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    public ContentListFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The root must itself be an SCMultiStateView; any other root type makes this cast throw
        // ClassCastException.
        stateView = (SCMultiStateView) root;
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
