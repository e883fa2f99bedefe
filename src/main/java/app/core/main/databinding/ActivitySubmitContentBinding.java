package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_submit_content.xml (bare root until its screen joins the build). */
public class ActivitySubmitContentBinding extends ViewDataBinding {

    public ActivitySubmitContentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
