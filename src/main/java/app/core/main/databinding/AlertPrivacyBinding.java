package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/alert_privacy.xml (bare root until its screen joins the build). */
public class AlertPrivacyBinding extends ViewDataBinding {

    public AlertPrivacyBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
