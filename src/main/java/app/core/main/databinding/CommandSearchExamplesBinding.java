package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/command_search_examples.xml (bare root until its screen joins the build). */
public class CommandSearchExamplesBinding extends ViewDataBinding {

    public CommandSearchExamplesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
