package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_command_item_view.xml (bare root until its screen joins the build). */
public class AssistantCommandItemViewBinding extends ViewDataBinding {

    public AssistantCommandItemViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
