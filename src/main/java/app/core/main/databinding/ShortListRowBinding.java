package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/short_list_row.xml (bare root until its screen joins the build). */
public class ShortListRowBinding extends ViewDataBinding {

    public ShortListRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
