package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/edit_profile_group_container.xml (bare root until its screen joins the build). */
public class EditProfileGroupContainerBinding extends ViewDataBinding {

    public EditProfileGroupContainerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
