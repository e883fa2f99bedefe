package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/carousel_full_screen_item.xml (bare root until its screen joins the build). */
public class CarouselFullScreenItemBinding extends ViewDataBinding {

    public CarouselFullScreenItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
