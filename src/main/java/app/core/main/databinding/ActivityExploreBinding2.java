package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_explore.xml (bare root until its screen joins the build). */
public class ActivityExploreBinding2 extends ViewDataBinding {

    public ActivityExploreBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
