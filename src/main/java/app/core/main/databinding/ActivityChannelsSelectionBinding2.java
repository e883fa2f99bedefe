package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_channels_selection.xml (bare root until its screen joins the build). */
public class ActivityChannelsSelectionBinding2 extends ViewDataBinding {

    public ActivityChannelsSelectionBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
