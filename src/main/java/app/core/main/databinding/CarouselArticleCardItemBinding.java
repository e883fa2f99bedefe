package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/carousel_article_card_item.xml (bare root until its screen joins the build). */
public class CarouselArticleCardItemBinding extends ViewDataBinding {

    public CarouselArticleCardItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
