package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_landing_explore_empty_state.xml (bare root until its screen joins the build). */
public class AssistantLandingExploreEmptyStateBinding extends ViewDataBinding {

    public AssistantLandingExploreEmptyStateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
