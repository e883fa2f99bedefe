package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_landing_services_chip.xml (bare root until its screen joins the build). */
public class ItemAssistantLandingServicesChipBinding extends ViewDataBinding {

    public ItemAssistantLandingServicesChipBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
