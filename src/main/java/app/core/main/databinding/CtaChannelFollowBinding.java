package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/cta_channel_follow.xml (bare root until its screen joins the build). */
public class CtaChannelFollowBinding extends ViewDataBinding {

    public CtaChannelFollowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
