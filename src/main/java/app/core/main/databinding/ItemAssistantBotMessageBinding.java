package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_bot_message.xml (bare root until its screen joins the build). */
public class ItemAssistantBotMessageBinding extends ViewDataBinding {

    public ItemAssistantBotMessageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
