package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/short_list_card_profile.xml (bare root until its screen joins the build). */
public class ShortListCardProfileBinding extends ViewDataBinding {

    public ShortListCardProfileBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
