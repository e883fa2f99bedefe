package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/main_profile_group_container.xml (bare root until its screen joins the build). */
public class MainProfileGroupContainerBinding extends ViewDataBinding {

    public MainProfileGroupContainerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
