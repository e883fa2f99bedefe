package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/common_multi_state_error_view.xml (bare root until its screen joins the build). */
public class CommonMultiStateErrorViewBinding extends ViewDataBinding {

    public CommonMultiStateErrorViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
