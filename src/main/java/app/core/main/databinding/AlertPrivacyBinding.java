/*
 * Holds the privacy dialog's views: the policy WebView and the acceptance checkbox inside a root
 * LinearLayout.
 */
package app.core.main.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/alert_privacy.xml: the policy text and the box that accepts it. */
public class AlertPrivacyBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final WebView policyWebView;
    public final CheckBox acceptCheckBox;

    public AlertPrivacyBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The root itself is cast, so the layout's root must be a LinearLayout or the constructor
        // throws ClassCastException.
        contentLayout = (LinearLayout) root;
        policyWebView = root.findViewById(R.id.policy_web_view);
        acceptCheckBox = root.findViewById(R.id.accept_check_box);
    }
}
