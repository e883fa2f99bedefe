package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_explore_fragment.xml (bare root until its screen joins the build). */
public class AssistantExploreFragmentBinding extends ViewDataBinding {

    public AssistantExploreFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
