package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_assistant_explore.xml (bare root until its screen joins the build). */
public class ActivityAssistantExploreBinding extends ViewDataBinding {

    public ActivityAssistantExploreBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
