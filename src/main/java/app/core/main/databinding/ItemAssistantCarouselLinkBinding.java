package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_carousel_link.xml (bare root until its screen joins the build). */
public class ItemAssistantCarouselLinkBinding extends ViewDataBinding {

    public ItemAssistantCarouselLinkBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
