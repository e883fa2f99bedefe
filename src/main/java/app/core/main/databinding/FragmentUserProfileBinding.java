package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_user_profile.xml (bare root until its screen joins the build). */
public class FragmentUserProfileBinding extends ViewDataBinding {

    public FragmentUserProfileBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
