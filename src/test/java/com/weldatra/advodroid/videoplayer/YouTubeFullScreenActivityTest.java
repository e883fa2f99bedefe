/*
 * Starts the full-screen YouTube activity from one shared intent and checks both outcomes of
 * player start-up, chosen through YouTubePlayerView.setInitializationResult: on SUCCESS the player
 * loads the intent's video id, otherwise the activity hands the item to FeedWebViewActivity. The
 * @After hook puts the result back to INTERNAL_ERROR so a success set in one test does not carry
 * into the next.
 */
package com.weldatra.advodroid.videoplayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.videoplayer.youtubeintegration.YouTubeFullScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class YouTubeFullScreenActivityTest {

    /**
     * Arguments are positional: vid42 is the video the player should load, and feed7 and the last
     * URL are what the fallback must pass on.
     */
    private final Intent intent = YouTubeFullScreenActivity.createIntent(RuntimeEnvironment.getApplication(),
            "vid42", "feed7", "chan3", "prof1", "2", "feed", "<p>hi</p>", "Title", "https://example.org/item");

    @After
    public void resetPlayer() {
        YouTubePlayerView.setInitializationResult(YouTubeInitializationResult.INTERNAL_ERROR);
    }

    @Test
    public void playsTheVideoWhenThePlayerStarts() {
        YouTubePlayerView.setInitializationResult(YouTubeInitializationResult.SUCCESS);
        YouTubeFullScreenActivity activity = Robolectric.buildActivity(YouTubeFullScreenActivity.class, intent).setup().get();
        assertEquals("vid42", activity.binding.youtubePlayerView.getLoadedVideoId());
    }

    @Test
    public void fallsBackToTheFeedWebViewWhenThePlayerCannotStart() {
        YouTubeFullScreenActivity activity = Robolectric.buildActivity(YouTubeFullScreenActivity.class, intent).setup().get();
        // The failed start launches the web view activity instead of playing.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("feed7", next.getStringExtra("feed_id"));
        assertEquals("https://example.org/item", next.getStringExtra("extra_url"));
        // Building the web view activity from that intent shows the URL extra reaches its WebView
        // as the last loaded URL.
        FeedWebViewActivity web = Robolectric.buildActivity(FeedWebViewActivity.class, next).setup().get();
        assertEquals("https://example.org/item", Shadows.shadowOf((android.webkit.WebView) web.findViewById(com.weldatra.gejc.android.googleplay.R.id.web_view)).getLastLoadedUrl());
    }
}
