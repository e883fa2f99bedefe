package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/base_fragment_toolbar_layout.xml (bare root until its screen joins the build). */
public class BaseFragmentToolbarLayoutBinding extends ViewDataBinding {

    public BaseFragmentToolbarLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
