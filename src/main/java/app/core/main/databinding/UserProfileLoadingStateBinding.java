package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/user_profile_loading_state.xml (bare root until its screen joins the build). */
public class UserProfileLoadingStateBinding extends ViewDataBinding {

    public UserProfileLoadingStateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
