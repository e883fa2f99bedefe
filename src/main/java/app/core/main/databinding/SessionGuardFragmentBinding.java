package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/session_guard_fragment.xml (bare root until its screen joins the build). */
public class SessionGuardFragmentBinding extends ViewDataBinding {

    public SessionGuardFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
