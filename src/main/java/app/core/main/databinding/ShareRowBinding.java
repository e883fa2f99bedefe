package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/share_row.xml (bare root until its screen joins the build). */
public class ShareRowBinding extends ViewDataBinding {

    public ShareRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
