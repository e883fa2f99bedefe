/*
 * Holds the single WebView that shows a feed item's page, found once by id; the binding has no
 * variables and observes nothing.
 */
package app.core.main.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/activity_feed_webview.xml: a feed item's web page. */
public class ActivityFeedWebviewBinding extends ViewDataBinding {
    public final WebView webView;

    public ActivityFeedWebviewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        webView = root.findViewById(R.id.web_view);
    }
}
