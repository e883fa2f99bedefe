package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/common_guest_state.xml (bare root until its screen joins the build). */
public class CommonGuestStateBinding extends ViewDataBinding {

    public CommonGuestStateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
