package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_landing_header.xml (bare root until its screen joins the build). */
public class AssistantLandingHeaderBinding extends ViewDataBinding {

    public AssistantLandingHeaderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
