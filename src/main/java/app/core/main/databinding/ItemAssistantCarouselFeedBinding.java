package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_carousel_feed.xml (bare root until its screen joins the build). */
public class ItemAssistantCarouselFeedBinding extends ViewDataBinding {

    public ItemAssistantCarouselFeedBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
