package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/share_org_code.xml (bare root until its screen joins the build). */
public class ShareOrgCodeBinding extends ViewDataBinding {

    public ShareOrgCodeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
