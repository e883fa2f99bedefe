package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_main_bottom_nav.xml (bare root until its screen joins the build). */
public class ActivityMainBottomNavBinding extends ViewDataBinding {

    public ActivityMainBottomNavBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
