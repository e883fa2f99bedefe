package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/channel_selection_item.xml (bare root until its screen joins the build). */
public class ChannelSelectionItemBinding extends ViewDataBinding {

    public ChannelSelectionItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
