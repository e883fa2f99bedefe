package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_last_searches.xml (bare root until its screen joins the build). */
public class AssistantLastSearchesBinding extends ViewDataBinding {

    public AssistantLastSearchesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
