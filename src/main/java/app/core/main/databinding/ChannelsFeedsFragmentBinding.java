/*
 * Looks up a channel feed screen's swipe-refresh layout, state view and list once at construction
 * and exposes them as public fields. It declares no variables of its own, so the code holding the
 * binding fills and switches these views itself.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/channels_feeds_fragment.xml: a channel's feed list under pull-to-refresh. */
public class ChannelsFeedsFragmentBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final SCMultiStateView stateView;
    public final RecyclerView recyclerView;

    public ChannelsFeedsFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        // The state view is found by id rather than cast from the root, so here the root need not
        // be the multi-state view.
        stateView = root.findViewById(R.id.state_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
