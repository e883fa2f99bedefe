/*
 * Builds the launch intent with six string extras, and on create shows a web view built in code
 * that loads the comments page of the feed item named in the intent. onCreate reads only the feed
 * item id; the content, location, channel, position and profile ids ride along in the intent
 * untouched here. commentsUrl joins the stored environment url and the item's path.
 */
package com.weldatra.advodroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.preferences.AppPreferences;

/** The comments of a feed item: the program site's comments page for it, in a web view. */
public class CommentsWebViewActivity extends Activity {
    public static final String EXTRA_CONTENT_ID = "content_id";
    public static final String EXTRA_FEED_ITEM_ID = "feed_item_id";
    public static final String EXTRA_LOCATION = "location";
    public static final String EXTRA_CHANNEL_ID = "content_channel_id";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PROFILE_ID = "profile_id";

    public static Intent newIntent(Context context, String contentId, String feedItemId, String location,
                                   String channelId, String position, String profileId) {
        return new Intent(context, CommentsWebViewActivity.class).putExtra(EXTRA_CONTENT_ID, contentId)
                .putExtra(EXTRA_FEED_ITEM_ID, feedItemId).putExtra(EXTRA_LOCATION, location)
                .putExtra(EXTRA_CHANNEL_ID, channelId).putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_PROFILE_ID, profileId);
    }

    /** The comments page of a feed item on the signed-in environment's site. */
    public static String commentsUrl(String feedItemId) {
        String base = AppPreferences.getEnvironmentUrl();
        // A trailing slash is added only when the base lacks one, so a base with or without it
        // gives the same single-slash path ending in feed_items/<id>/comments.
        return (base.endsWith("/") ? base : base + "/") + "feed_items/" + feedItemId + "/comments";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is inflated; the web view itself becomes the whole content view once its load
        // has started.
        WebView webView = new WebView(this);
        webView.loadUrl(commentsUrl(getIntent().getStringExtra(EXTRA_FEED_ITEM_ID)));
        setContentView(webView);
    }
}
