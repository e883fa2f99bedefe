package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/channels_feeds_fragment.xml (bare root until its screen joins the build). */
public class ChannelsFeedsFragmentBinding extends ViewDataBinding {

    public ChannelsFeedsFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
