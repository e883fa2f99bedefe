package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_inbox_fragment_layout.xml (bare root until its screen joins the build). */
public class AssistantInboxFragmentLayoutBinding extends ViewDataBinding {

    public AssistantInboxFragmentLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
