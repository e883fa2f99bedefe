/*
 * Holds the org chart screen's views, found once by id: the toolbar, and the multi-state view
 * around the people list. It has no variables and observes nothing.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/activity_org_chart.xml: the toolbar, and the list in its states (0 loading, 1 empty, 2 list). */
public class ActivityOrgChartBinding extends ViewDataBinding {
    public final ToolbarLayout toolbarLayout;
    public final SCMultiStateView multiStateView;
    public final RecyclerView recyclerView;

    /** The included toolbar layout. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;

        ToolbarLayout(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public ActivityOrgChartBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The toolbar is wrapped in ToolbarLayout, so callers reach it as toolbarLayout.toolbar
        // rather than as a direct field.
        toolbarLayout = new ToolbarLayout(root.findViewById(R.id.toolbar));
        multiStateView = root.findViewById(R.id.multi_state_view);
        // findViewById returns null when no view matches, and the field then stays null.
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
