package app.core.main.submitstats.channels;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_channel_selection_category.xml (bare root until its screen joins the build). */
public class ItemChannelSelectionCategoryBinding extends ViewDataBinding {

    public ItemChannelSelectionCategoryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
