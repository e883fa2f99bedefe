package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/user_profile_shortlist_card.xml (bare root until its screen joins the build). */
public class UserProfileShortlistCardBinding extends ViewDataBinding {

    public UserProfileShortlistCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
