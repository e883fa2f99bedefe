package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_confirm_identity.xml (bare root until its screen joins the build). */
public class ActivityConfirmIdentityBinding extends ViewDataBinding {

    public ActivityConfirmIdentityBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
