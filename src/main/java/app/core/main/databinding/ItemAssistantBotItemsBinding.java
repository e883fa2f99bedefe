package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_bot_items.xml (bare root until its screen joins the build). */
public class ItemAssistantBotItemsBinding extends ViewDataBinding {

    public ItemAssistantBotItemsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
