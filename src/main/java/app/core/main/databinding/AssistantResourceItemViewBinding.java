package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_resource_item_view.xml (bare root until its screen joins the build). */
public class AssistantResourceItemViewBinding extends ViewDataBinding {

    public AssistantResourceItemViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
