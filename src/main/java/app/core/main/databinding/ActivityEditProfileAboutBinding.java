package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_edit_profile_about.xml (bare root until its screen joins the build). */
public class ActivityEditProfileAboutBinding extends ViewDataBinding {

    public ActivityEditProfileAboutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
