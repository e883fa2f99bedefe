package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_landing_empty_options.xml (bare root until its screen joins the build). */
public class ItemAssistantLandingEmptyOptionsBinding extends ViewDataBinding {

    public ItemAssistantLandingEmptyOptionsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
