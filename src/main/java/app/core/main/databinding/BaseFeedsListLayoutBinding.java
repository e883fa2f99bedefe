package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/base_feeds_list_layout.xml (bare root until its screen joins the build). */
public class BaseFeedsListLayoutBinding extends ViewDataBinding {

    public BaseFeedsListLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
