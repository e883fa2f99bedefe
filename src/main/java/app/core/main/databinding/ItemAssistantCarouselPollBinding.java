package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_carousel_poll.xml (bare root until its screen joins the build). */
public class ItemAssistantCarouselPollBinding extends ViewDataBinding {

    public ItemAssistantCarouselPollBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
