package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/youtube_full_screen_activity.xml (bare root until its screen joins the build). */
public class YoutubeFullScreenActivityBinding extends ViewDataBinding {

    public YoutubeFullScreenActivityBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
