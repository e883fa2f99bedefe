package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_multitenant_view.xml (bare root until its screen joins the build). */
public class LoginMultitenantViewBinding extends ViewDataBinding {

    public LoginMultitenantViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
