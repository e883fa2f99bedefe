package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_notifications_fragment.xml (bare root until its screen joins the build). */
public class AssistantNotificationsFragmentBinding extends ViewDataBinding {

    public AssistantNotificationsFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
