/*
 * Shows a non-cancellable prompt that asks for a fingerprint and reacts to the results
 * FingerprintCallback posts on the EventBus. onResume registers the dialog and starts
 * authentication; onPause unregisters and cancels both the session and any running countdown, so
 * the dialog listens only while it is visible. Results update the bound FingerprintStatusModel
 * message, start a 30-second wait after a temporary lockout, or dismiss the dialog. A permanent
 * lockout also records the lock and asks for keyguard login setup.
 */
package app.auth.fingerprint;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.events.DeviceSessionGuardEvent;
import com.weldatra.advodroid.events.FingerprintVerificationEvent;
import com.weldatra.gejc.android.googleplay.R;

import app.auth.BiometricHelper;
import app.FeedConstants;
import app.SessionUtils;
import app.core.main.databinding.VerifyFingerprintBinding;
import app.auth.viewmodel.FingerprintStatusModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FingerprintDialog extends DialogFragment {

    public FingerprintCallback callback;
    public BiometricHelper fingerprintProvider;
    public VerifyFingerprintBinding binding;
    public FingerprintStatusModel iconModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes; onCreateView still builds a
        // new model, helper and callback for each view it creates.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.verify_fingerprint, null, false);

        iconModel = new FingerprintStatusModel();
        iconModel.setMessage(getString(R.string.use_fingerprint_to_verify));
        fingerprintProvider = new BiometricHelper(getActivity());
        callback = new FingerprintCallback(fingerprintProvider);

        binding.setViewModel(iconModel);

        // Back presses and outside taps do not close the dialog; it closes only through the result
        // events below.
        setCancelable(false);
        return binding.getRoot();
    }

    /**
     * Runs on the main thread because each branch touches views or the model bound to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FingerprintVerificationEvent event) {
        if (event.getResult().equals(FeedConstants.FingerprintResult.FINGERPRINT_SUCCESS)) {
            dismiss();
        } else if (event.getResult().equals(FeedConstants.FingerprintResult.FINGERPRINT_CANCEL)) {
            dismiss();
        } else if (event.getResult().equals(FeedConstants.FingerprintResult.FINGERPRINT_HELP) ||
                event.getResult().equals(FeedConstants.FingerprintResult.FINGERPRINT_FAIL)) {
            iconModel.setMessage(getString(R.string.fingerprint_read_failed));
            binding.fingerprintStatus.announceForAccessibility(iconModel.getMessage());
        } else if (event.getResult().equals(FeedConstants.FingerprintResult.FINGERPRINT_TIMEOUT)) {
            startLockoutTimer();
        } else if (event.getResult().equals(FeedConstants.FingerprintResult.FINGERPRINT_LOCKOUT)) {
            // The lock is stored before the guard event is posted, so a handler that runs during
            // post already reads it as locked.
            SessionUtils.setFingerprintLocked(getActivity(), true);
            EventBus.getDefault().post(new DeviceSessionGuardEvent((FeedConstants.SessionGuardAction.KEYGUARD_LOGIN_SETUP)));
            dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        // Unregistering first keeps events from a late callback away from a paused dialog.
        EventBus.getDefault().unregister(this);
        callback.cancelAuthentication();
        if (lockoutTimer != null) {
            lockoutTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // A null crypto object runs a plain fingerprint check with no cipher attached.
        callback.authenticate(null);
    }

    public CountDownTimer lockoutTimer;

    // Waits out the sensor's temporary lockout, then listens for a fingerprint again.
    public final void startLockoutTimer() {
        if (lockoutTimer == null) {
            // Created once and reused afterwards. It runs 30000 ms with a tick every 1000 ms, and
            // integer division turns millisUntilFinished 29500 into 29 seconds in the message.
            lockoutTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    iconModel.setMessage(getString(R.string.to_many_failed_attempts, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    iconModel.setMessage(getString(R.string.use_fingerprint_to_verify));
                    // Starts a new session with a fresh signal, because startLockoutTimer
                    // cancelled the previous one.
                    callback.authenticate(null);
                }
            };
        }
        // Ends the current session so no sensor results arrive while the countdown runs; onFinish
        // starts the next session.
        callback.cancelAuthentication();
        lockoutTimer.start();
    }
}
