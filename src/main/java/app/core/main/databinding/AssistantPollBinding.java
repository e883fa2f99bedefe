package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_poll.xml (bare root until its screen joins the build). */
public class AssistantPollBinding extends ViewDataBinding {

    public AssistantPollBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
