package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_notification_fragment.xml (bare root until its screen joins the build). */
public class LoginNotificationFragmentBinding extends ViewDataBinding {

    public LoginNotificationFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
