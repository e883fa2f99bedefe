package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_content_acknowledg.xml (bare root until its screen joins the build). */
public class ItemAssistantContentAcknowledgBinding extends ViewDataBinding {

    public ItemAssistantContentAcknowledgBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
