package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/session_guard_activity.xml (bare root until its screen joins the build). */
public class SessionGuardActivityBinding extends ViewDataBinding {

    public SessionGuardActivityBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
