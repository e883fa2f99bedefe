package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_carousel_profile.xml (bare root until its screen joins the build). */
public class ItemAssistantCarouselProfileBinding extends ViewDataBinding {

    public ItemAssistantCarouselProfileBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
