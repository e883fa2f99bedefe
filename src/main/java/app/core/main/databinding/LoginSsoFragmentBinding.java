package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_sso_fragment.xml (bare root until its screen joins the build). */
public class LoginSsoFragmentBinding extends ViewDataBinding {

    public LoginSsoFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
