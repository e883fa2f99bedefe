package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/view_tlc_item.xml (bare root until its screen joins the build). */
public class ViewTlcItemBinding extends ViewDataBinding {

    public ViewTlcItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
