package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_carousel_view_all.xml (bare root until its screen joins the build). */
public class ItemAssistantCarouselViewAllBinding extends ViewDataBinding {

    public ItemAssistantCarouselViewAllBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
