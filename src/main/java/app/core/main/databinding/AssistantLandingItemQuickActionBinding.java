package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_landing_item_quick_action.xml (bare root until its screen joins the build). */
public class AssistantLandingItemQuickActionBinding extends ViewDataBinding {

    public AssistantLandingItemQuickActionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
