package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/sc_image_view.xml (bare root until its screen joins the build). */
public class ScImageViewBinding extends ViewDataBinding {

    public ScImageViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
