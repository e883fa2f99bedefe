package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_pill_layout.xml (bare root until its screen joins the build). */
public class LoginPillLayoutBinding extends ViewDataBinding {

    public LoginPillLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
