package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/sc_action_layout.xml (bare root until its screen joins the build). */
public class ScActionLayoutBinding extends ViewDataBinding {

    public ScActionLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
