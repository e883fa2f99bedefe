package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragmen_user_profile_edit.xml (bare root until its screen joins the build). */
public class FragmenUserProfileEditBinding extends ViewDataBinding {

    public FragmenUserProfileEditBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
