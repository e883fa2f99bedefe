/*
 * Holds the explore screen's views, found once by id from the inflated root. These are the toolbar
 * with its search bar and icon, a registration prompt, and the pull-to-refresh and multi-state
 * containers around the grid's RecyclerView. It declares no variables and observes nothing, so it
 * never rebinds on its own; the code holding it drives each view directly.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.explore.RegistrationPromptView;
import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/activity_explore.xml (the code's ActivityExploreBinding): the explore grid. */
public class ActivityExploreBinding2 extends ViewDataBinding {
    public final Toolbar toolbar;
    public final View searchBar;
    public final ImageView searchIcon;
    public final RegistrationPromptView registrationPrompt;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final SCMultiStateView multiStateView;
    public final RecyclerView recyclerView;

    public ActivityExploreBinding2(DataBindingComponent component, View root) {
        // Zero observed fields is what keeps data binding from ever scheduling a rebind here.
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        searchBar = root.findViewById(R.id.search_bar);
        searchIcon = root.findViewById(R.id.search_icon);
        registrationPrompt = root.findViewById(R.id.registration_prompt);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        multiStateView = root.findViewById(R.id.multi_state_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
