package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_content_activity.xml (bare root until its screen joins the build). */
public class AssistantContentActivityBinding extends ViewDataBinding {

    public AssistantContentActivityBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
