/*
 * createIntent stores title, html, url and the show-title flag under the EXTRA_ keys; onCreate
 * reads them back, applies the title only when the flag is set, then fills a web view built in
 * code from the url or, failing that, the html.
 */
package com.weldatra.advodroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows a web page, or an HTML text when no url is given, under the given title. */
public class WebViewActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HTML = "html";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_TITLE = "show_title";

    public static Intent createIntent(Context context, String title, String html, String url, boolean showTitle) {
        return new Intent(context, WebViewActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_HTML, html)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_SHOW_TITLE, showTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The default false means an intent without the flag keeps the activity's own title.
        if (intent.getBooleanExtra(EXTRA_SHOW_TITLE, false)) {
            setTitle(intent.getStringExtra(EXTRA_TITLE));
        }
        WebView webView = new WebView(this);
        String url = intent.getStringExtra(EXTRA_URL);
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        } else {
            // A missing html extra becomes an empty string, so the web view then shows a blank
            // page.
            webView.loadDataWithBaseURL(null, intent.getStringExtra(EXTRA_HTML) == null ? "" : intent.getStringExtra(EXTRA_HTML), "text/html", "UTF-8", null);
        }
        setContentView(webView);
    }
}
