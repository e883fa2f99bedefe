package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_todo_additional_info_connection_request.xml (bare root until its screen joins the build). */
public class AssistantTodoAdditionalInfoConnectionRequestBinding extends ViewDataBinding {

    public AssistantTodoAdditionalInfoConnectionRequestBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
