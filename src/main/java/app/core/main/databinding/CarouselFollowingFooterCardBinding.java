package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/carousel_following_footer_card.xml (bare root until its screen joins the build). */
public class CarouselFollowingFooterCardBinding extends ViewDataBinding {

    public CarouselFollowingFooterCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
