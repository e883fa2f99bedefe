package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_landing_empty_state.xml (bare root until its screen joins the build). */
public class AssistantLandingEmptyStateBinding extends ViewDataBinding {

    public AssistantLandingEmptyStateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
