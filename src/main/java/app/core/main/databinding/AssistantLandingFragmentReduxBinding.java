package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_landing_fragment_redux.xml (bare root until its screen joins the build). */
public class AssistantLandingFragmentReduxBinding extends ViewDataBinding {

    public AssistantLandingFragmentReduxBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
