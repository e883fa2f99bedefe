package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_commands_item_layout.xml (bare root until its screen joins the build). */
public class AssistantCommandsItemLayoutBinding extends ViewDataBinding {

    public AssistantCommandsItemLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
