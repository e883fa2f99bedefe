package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/main_profile_text_input_field_item.xml (bare root until its screen joins the build). */
public class MainProfileTextInputFieldItemBinding extends ViewDataBinding {

    public MainProfileTextInputFieldItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
