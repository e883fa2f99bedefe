package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_multi_state_view.xml (bare root until its screen joins the build). */
public class LoginMultiStateViewBinding extends ViewDataBinding {

    public LoginMultiStateViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
