package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_channel_feeds.xml (bare root until its screen joins the build). */
public class ActivityChannelFeedsBinding extends ViewDataBinding {

    public ActivityChannelFeedsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
