package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_landing_fragment.xml (bare root until its screen joins the build). */
public class AssistantLandingFragmentBinding extends ViewDataBinding {

    public AssistantLandingFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
