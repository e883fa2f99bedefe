package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_data_table.xml (bare root until its screen joins the build). */
public class ItemAssistantDataTableBinding extends ViewDataBinding {

    public ItemAssistantDataTableBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
