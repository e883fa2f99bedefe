package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_quick_access_view.xml (bare root until its screen joins the build). */
public class AssistantQuickAccessViewBinding extends ViewDataBinding {

    public AssistantQuickAccessViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
