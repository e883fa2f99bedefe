package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/feeds_fragment.xml (bare root until its screen joins the build). */
public class FeedsFragmentBinding extends ViewDataBinding {

    public FeedsFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
