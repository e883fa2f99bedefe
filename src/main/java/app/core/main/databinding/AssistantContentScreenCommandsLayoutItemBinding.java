package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_content_screen_commands_layout_item.xml (bare root until its screen joins the build). */
public class AssistantContentScreenCommandsLayoutItemBinding extends ViewDataBinding {

    public AssistantContentScreenCommandsLayoutItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
