package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/permission_dialog.xml (bare root until its screen joins the build). */
public class PermissionDialogBinding extends ViewDataBinding {

    public PermissionDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
