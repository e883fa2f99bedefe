package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/all_commands_fragment_layout.xml (bare root until its screen joins the build). */
public class AllCommandsFragmentLayoutBinding extends ViewDataBinding {

    public AllCommandsFragmentLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
