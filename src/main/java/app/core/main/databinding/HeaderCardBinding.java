package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/header_card.xml (bare root until its screen joins the build). */
public class HeaderCardBinding extends ViewDataBinding {

    public HeaderCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
