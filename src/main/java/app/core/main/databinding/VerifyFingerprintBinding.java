package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/verify_fingerprint.xml (bare root until its screen joins the build). */
public class VerifyFingerprintBinding extends ViewDataBinding {

    public VerifyFingerprintBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
