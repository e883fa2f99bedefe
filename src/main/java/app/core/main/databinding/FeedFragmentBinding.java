package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/feed_fragment.xml (bare root until its screen joins the build). */
public class FeedFragmentBinding extends ViewDataBinding {

    public FeedFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
