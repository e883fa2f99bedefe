package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_poll_button.xml (bare root until its screen joins the build). */
public class AssistantPollButtonBinding extends ViewDataBinding {

    public AssistantPollButtonBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
