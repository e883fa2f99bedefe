// Stands in for the YouTube Android Player API's YouTubePlayerView (the API is not served): a plain
// view that plays nothing. initialize() reports the result that tests set with
// setInitializationResult: by default a failure the user can't fix (INTERNAL_ERROR), as on a
// device without the player; with SUCCESS it hands over a player that records the loaded video id.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private static YouTubeInitializationResult initializationResult = YouTubeInitializationResult.INTERNAL_ERROR;

    private String loadedVideoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The result every later initialize() reports; for tests. */
    public static void setInitializationResult(YouTubeInitializationResult result) {
        initializationResult = result;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (initializationResult == YouTubeInitializationResult.SUCCESS) {
            listener.onInitializationSuccess(this, new Player(), false);
        } else {
            listener.onInitializationFailure(this, initializationResult);
        }
    }

    /** The id of the last video loaded into this view's player, or null. */
    public String getLoadedVideoId() {
        return loadedVideoId;
    }

    private final class Player implements YouTubePlayer {
        @Override
        public void addFullscreenControlFlag(int flag) {
            // Full screen is the view's only mode here.
        }

        @Override
        public void loadVideo(String videoId) {
            loadedVideoId = videoId;
        }
    }
}
