package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_bootstrap.xml (bare root until its screen joins the build). */
public class LoginBootstrapBinding extends ViewDataBinding {

    public LoginBootstrapBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
