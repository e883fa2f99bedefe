package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_last_search.xml (bare root until its screen joins the build). */
public class ItemAssistantLastSearchBinding extends ViewDataBinding {

    public ItemAssistantLastSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
