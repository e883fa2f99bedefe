package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_landing_card_todos.xml (bare root until its screen joins the build). */
public class AssistantLandingCardTodosBinding extends ViewDataBinding {

    public AssistantLandingCardTodosBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
