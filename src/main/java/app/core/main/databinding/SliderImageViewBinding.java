package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/slider_image_view.xml (bare root until its screen joins the build). */
public class SliderImageViewBinding extends ViewDataBinding {

    public SliderImageViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
