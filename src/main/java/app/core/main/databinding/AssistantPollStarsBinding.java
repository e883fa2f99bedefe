package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_poll_stars.xml (bare root until its screen joins the build). */
public class AssistantPollStarsBinding extends ViewDataBinding {

    public AssistantPollStarsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
