package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/toolbar.xml (bare root until its screen joins the build). */
public class ToolbarBinding extends ViewDataBinding {

    public ToolbarBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
