package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/profile_text_info_field_item.xml (bare root until its screen joins the build). */
public class ProfileTextInfoFieldItemBinding extends ViewDataBinding {

    public ProfileTextInfoFieldItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
