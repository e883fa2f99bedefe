package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_landing_item_notification.xml (bare root until its screen joins the build). */
public class AssistantLandingItemNotificationBinding extends ViewDataBinding {

    public AssistantLandingItemNotificationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
