package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_command_auto_complete_item.xml (bare root until its screen joins the build). */
public class AssistantCommandAutoCompleteItemBinding extends ViewDataBinding {

    public AssistantCommandAutoCompleteItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
