/*
 * Drives the fingerprint prompt from a FingerprintStatusModel: setViewModel stores it, observes it
 * as slot 0 and requests a rebind, and each binding copies its message into the status text. The
 * icon is styled once at construction, and cancel forwards to whichever model is set at tap time.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

import app.auth.viewmodel.FingerprintStatusModel;

/** Binding of layout/verify_fingerprint.xml: the fingerprint icon, the status message and cancel. */
public class VerifyFingerprintBinding extends ViewDataBinding {
    public final FrameLayout fingerprintIconContainer;
    public final ImageView fingerprintIcon;
    public final TextView fingerprintStatus;
    public final Button fingerprintCancel;
    private FingerprintStatusModel viewModel;

    public VerifyFingerprintBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        fingerprintIconContainer = root.findViewById(R.id.fingerprint_icon_container);
        fingerprintIcon = root.findViewById(R.id.fingerprint_icon);
        fingerprintStatus = root.findViewById(R.id.fingerprint_status);
        fingerprintCancel = root.findViewById(R.id.fingerprint_cancel);
        FingerprintStatusModel.styleLayout(fingerprintIconContainer, fingerprintIcon);
        // Taps before a view model is set do nothing.
        fingerprintCancel.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.cancelFingerprint();
            }
        });
    }

    public void setViewModel(FingerprintStatusModel viewModel) {
        this.viewModel = viewModel;
        // Observing slot 0 makes changes that the model reports trigger another executeBindings.
        updateRegistration(0, viewModel);
        requestRebind();
    }

    public FingerprintStatusModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        // Without a view model, the status text is set to null rather than keeping the old
        // message.
        fingerprintStatus.setText(viewModel == null ? null : viewModel.getMessage());
    }
}
