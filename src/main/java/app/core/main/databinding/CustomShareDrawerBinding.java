package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/custom_share_drawer.xml (bare root until its screen joins the build). */
public class CustomShareDrawerBinding extends ViewDataBinding {

    public CustomShareDrawerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
