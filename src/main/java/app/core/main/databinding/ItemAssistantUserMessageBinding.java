package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_user_message.xml (bare root until its screen joins the build). */
public class ItemAssistantUserMessageBinding extends ViewDataBinding {

    public ItemAssistantUserMessageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
