package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_content_list.xml (bare root until its screen joins the build). */
public class ActivityContentListBinding extends ViewDataBinding {

    public ActivityContentListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
