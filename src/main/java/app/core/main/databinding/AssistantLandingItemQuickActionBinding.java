package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/assistant_landing_item_quick_action.xml: a quick action's row, as a service's. */
public class AssistantLandingItemQuickActionBinding extends AssistantLandingItemServicesBinding {

    public AssistantLandingItemQuickActionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
