package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_search_fragment.xml (bare root until its screen joins the build). */
public class AssistantSearchFragmentBinding extends ViewDataBinding {

    public AssistantSearchFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
