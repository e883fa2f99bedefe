package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/login_input_collector_fragment.xml (bare root until its screen joins the build). */
public class LoginInputCollectorFragmentBinding extends ViewDataBinding {

    public LoginInputCollectorFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
