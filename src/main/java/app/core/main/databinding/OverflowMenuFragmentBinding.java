package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/overflow_menu_fragment.xml (bare root until its screen joins the build). */
public class OverflowMenuFragmentBinding extends ViewDataBinding {

    public OverflowMenuFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
