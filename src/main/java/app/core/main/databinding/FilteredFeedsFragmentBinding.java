package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/filtered_feeds_fragment.xml (bare root until its screen joins the build). */
public class FilteredFeedsFragmentBinding extends ViewDataBinding {

    public FilteredFeedsFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
