package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/view_tlc_action.xml (bare root until its screen joins the build). */
public class ViewTlcActionBinding extends ViewDataBinding {

    public ViewTlcActionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
