package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_sevices_intro_layout.xml (bare root until its screen joins the build). */
public class AssistantServicesIntroLayoutBinding extends ViewDataBinding {

    public AssistantServicesIntroLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
