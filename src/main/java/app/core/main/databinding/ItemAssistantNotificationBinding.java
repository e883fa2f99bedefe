package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_notification.xml (bare root until its screen joins the build). */
public class ItemAssistantNotificationBinding extends ViewDataBinding {

    public ItemAssistantNotificationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
