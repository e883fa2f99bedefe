// Stands in for the YouTube Android Player API's YouTubeBaseActivity (the API is not served): the
// plain Activity base that hosts a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
