package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/channel_explore_card.xml (bare root until its screen joins the build). */
public class ChannelExploreCardBinding extends ViewDataBinding {

    public ChannelExploreCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
