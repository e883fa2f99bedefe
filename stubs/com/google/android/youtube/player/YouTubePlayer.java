// Stands in for the YouTube Android Player API's YouTubePlayer (the API is not served): the
// player handed to OnInitializedListener, and the listener and provider types.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void addFullscreenControlFlag(int flag);

    /** Loads the video with this id and starts playing it. */
    void loadVideo(String videoId);

    /** What starts a player: YouTubePlayerView. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
