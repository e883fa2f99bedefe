package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_feed_webview.xml (bare root until its screen joins the build). */
public class ActivityFeedWebviewBinding extends ViewDataBinding {

    public ActivityFeedWebviewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
