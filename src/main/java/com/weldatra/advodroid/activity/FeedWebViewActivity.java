/*
 * createIntent packs eight string extras under literal keys that onCreate must read back with the
 * same spelling. onCreate inflates the data-binding layout, sets the window title from
 * extra_title, then picks one source for the web view. The feed, channel, profile, position and
 * location extras are carried but not read in onCreate.
 */
package com.weldatra.advodroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.weldatra.gejc.android.googleplay.R;

import app.base.BaseActivity;
import app.core.main.databinding.ActivityFeedWebviewBinding;

/** Shows a feed item's page in a web view: its url when it has one, else its html. */
public class FeedWebViewActivity extends BaseActivity {

    public static Intent createIntent(Context context, String feedId, String channelId, String profileId,
                                      String position, String location, String extraHtml,
                                      String extraTitle, String extraUrl) {
        return new Intent(context, FeedWebViewActivity.class)
                .putExtra("feed_id", feedId)
                .putExtra("channel_id", channelId)
                .putExtra("profile_id", profileId)
                .putExtra("position", position)
                .putExtra("location", location)
                .putExtra("extra_html", extraHtml)
                .putExtra("extra_title", extraTitle)
                .putExtra("extra_url", extraUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeedWebviewBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_webview);
        setTitle(getIntent().getStringExtra("extra_title"));
        String url = getIntent().getStringExtra("extra_url");
        // TextUtils.isEmpty is true for both null and "", so a missing or blank url falls through
        // to the html branch.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        } else {
            // With a null base url the html has no site to resolve relative paths against; the
            // "text/html" and "utf-8" arguments fix its type and encoding.
            binding.webView.loadDataWithBaseURL(null, getIntent().getStringExtra("extra_html"), "text/html", "utf-8", null);
        }
    }
}
