/*
 * Exposes the full-screen YouTubePlayerView, found by id at construction; the binding declares no
 * variables and no bindings, so all player setup happens in its caller through this field.
 */
package app.core.main.databinding;

import android.view.View;
import com.google.android.youtube.player.YouTubePlayerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/youtube_full_screen_activity.xml: the full-screen player. */
public class YoutubeFullScreenActivityBinding extends ViewDataBinding {
    public final YouTubePlayerView youtubePlayerView;

    public YoutubeFullScreenActivityBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        youtubePlayerView = root.findViewById(R.id.youtube_player_view);
    }
}
