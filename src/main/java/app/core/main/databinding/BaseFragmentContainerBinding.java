package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/base_fragment_container.xml (bare root until its screen joins the build). */
public class BaseFragmentContainerBinding extends ViewDataBinding {

    public BaseFragmentContainerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
