package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_assistant_todo.xml (bare root until its screen joins the build). */
public class ItemAssistantTodoBinding extends ViewDataBinding {

    public ItemAssistantTodoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
