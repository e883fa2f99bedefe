package app.core.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_main_menu.xml: the menu tab's frame, which holds the menu list. */
public class FragmentMainMenuBinding extends ViewDataBinding {
    public final FrameLayout menuContainer;

    public FragmentMainMenuBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        menuContainer = (FrameLayout) root;
    }
}
