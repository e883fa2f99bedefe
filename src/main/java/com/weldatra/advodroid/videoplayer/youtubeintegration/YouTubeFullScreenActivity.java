/*
 * Plays one YouTube video full screen in an activity started through createIntent. That intent
 * carries the video id along with feed details. onCreate hides the system UI and action bar, reads
 * the video id and starts the player. On success the video is loaded unless the player state was
 * restored. If starting the player fails, a recoverable error shows the player's dialog, which
 * retries through onActivityResult with request code 1. Any other failure opens the feed in a web
 * view built from the same feed extras.
 */
package com.weldatra.advodroid.videoplayer.youtubeintegration;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import app.util.ui.ViewUtils;
import app.core.main.databinding.YoutubeFullScreenActivityBinding;
import com.weldatra.gejc.android.googleplay.R;

public class YouTubeFullScreenActivity extends YouTubeBaseActivity implements  YouTubePlayer.OnInitializedListener {

    /**
     * Stays empty when the intent has no extras.
     */
    public String videoId = "";
    public YoutubeFullScreenActivityBinding binding;

    /**
     * The extras stored here are read back under the same keys by onCreate and openFeedWebView, so
     * any renamed key has to be changed in all three places.
     */
    public static Intent createIntent(Context context, String videoId, String feedId,
                                      String channelId, String profileId, String position,
                                      String location, String extraHtml, String extraTitle, String extraUrl) {
        Intent intent = new Intent(context, YouTubeFullScreenActivity.class);
        intent.putExtra("youtube_id", videoId);
        intent.putExtra("feed_id", feedId);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("position", position);
        intent.putExtra("location", location);
        intent.putExtra("extra_html", extraHtml);
        intent.putExtra("extra_title", extraTitle);
        intent.putExtra("extra_url", extraUrl);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        ActionBar actionbar = getActionBar();
        if( actionbar != null) {
            actionbar.hide();
        };

        binding = DataBindingUtil.setContentView(this, R.layout.youtube_full_screen_activity);

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                videoId = getIntent().getExtras().getString("youtube_id");
            }
        }

        // Initialization is asynchronous, and the result arrives in onInitializationSuccess or
        // onInitializationFailure.
        binding.youtubePlayerView.initialize(getString(R.string.youtube_api_key), this);
    }

    /**
     * Sets the exit animation and hands the activity to ViewUtils for closing.
     */
    public final void closeFullScreen(){
        overridePendingTransition(0, R.anim.slide_down);
        ViewUtils.onActivityClosed(this);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        closeFullScreen();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        player.addFullscreenControlFlag(2);
        // A restored player keeps its own video, so the video is loaded only on a fresh start.
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            // Request code 1 matches the check in onActivityResult, which starts initialization
            // again after the dialog.
            result.getErrorDialog(this, 1).show();
        } else {
            openFeedWebView();
        }
    }

    /**
     * Hands the feed, channel, profile, position, location and extra fields from this intent to
     * the web view.
     */
    public final void openFeedWebView() {
        Intent intent = FeedWebViewActivity.createIntent(this,
                getIntent().getStringExtra("feed_id"),
                getIntent().getStringExtra("channel_id"),
                getIntent().getStringExtra("profile_id"),
                getIntent().getStringExtra("position"),
                getIntent().getStringExtra("location"),
                getIntent().getStringExtra("extra_html"),
                getIntent().getStringExtra("extra_title"),
                getIntent().getStringExtra("extra_url")
        );
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the player error dialog are handled. Others are ignored, and the base
        // method is not called.
        if (requestCode == 1) {
            binding.youtubePlayerView.initialize(getApplication().getString(R.string.youtube_api_key), this);
        }
    }
}
