package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/edit_profile_text_input_field_item.xml (bare root until its screen joins the build). */
public class EditProfileTextInputFieldItemBinding extends ViewDataBinding {

    public EditProfileTextInputFieldItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
