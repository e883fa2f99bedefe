package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_main_menu.xml (bare root until its screen joins the build). */
public class FragmentMainMenuBinding extends ViewDataBinding {

    public FragmentMainMenuBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
