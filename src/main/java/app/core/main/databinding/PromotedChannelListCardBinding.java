package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/promoted_channel_list_card.xml (bare root until its screen joins the build). */
public class PromotedChannelListCardBinding extends ViewDataBinding {

    public PromotedChannelListCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
