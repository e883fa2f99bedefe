/*
 * Runs one fingerprint authentication at a time and republishes its outcome as a
 * FingerprintVerificationEvent on the default EventBus. authenticate() starts a session with a
 * fresh CancellationSignal and an inner callback that forwards to this object's overrides only
 * while that signal is still the current one, so results from a replaced or cancelled session are
 * dropped. cancelAuthentication() clears the signal and sets cancelled, and the error override
 * reads that flag to decide whether to post a cancel result. Subscribers react to the posted
 * result rather than to this object.
 */
package app.auth.fingerprint;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.weldatra.advodroid.events.FingerprintVerificationEvent;

import app.auth.BiometricHelper;
import app.FeedConstants;

import org.greenrobot.eventbus.EventBus;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

    public final BiometricHelper provider;
    /**
     * Identifies the live session; null when none is running or after cancelAuthentication().
     */
    public CancellationSignal cancellationSignal;
    /**
     * True once the current session has been cancelled or has ended in a lockout; each
     * authenticate() call resets it.
     */
    public boolean cancelled;

    public FingerprintCallback(BiometricHelper provider) {
        this.provider = provider;
    }

    public void authenticate(FingerprintManager.CryptoObject cryptoObject) {
        // The inner callback captures this local copy so each callback can compare its own
        // session's signal with the field; if authenticate() runs twice, callbacks from the first
        // session see a different field value and are ignored.
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        cancelled = false;
        provider.getFingerprintManager()
                .authenticate(cryptoObject, signal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        if (signal == cancellationSignal) {
                            FingerprintCallback.this.onAuthenticationError(errMsgId, errString);
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (signal == cancellationSignal) {
                            FingerprintCallback.this.onAuthenticationFailed();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        if (signal == cancellationSignal) {
                            FingerprintCallback.this.onAuthenticationHelp(helpMsgId, helpString);
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        if (signal == cancellationSignal) {
                            FingerprintCallback.this.onAuthenticationSucceeded(result);
                        }
                    }
                }, null);
    }

    public void cancelAuthentication() {
        if (cancellationSignal != null) {
            // The flag is set before cancel() so it is already true if a callback reads it, and
            // nulling the field afterwards makes the inner identity check fail for this session's
            // late events.
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // 7: temporary lockout, 9: permanent lockout
        if (errMsgId == 7) {
            EventBus.getDefault().post(new FingerprintVerificationEvent(FeedConstants.FingerprintResult.FINGERPRINT_TIMEOUT));
            // Marking the session cancelled skips the generic cancel below, so the only result
            // posted for a timeout is FINGERPRINT_TIMEOUT.
            cancelled = true;
        } else if (errMsgId == 9) {
            EventBus.getDefault().post(new FingerprintVerificationEvent(FeedConstants.FingerprintResult.FINGERPRINT_LOCKOUT));
            cancelled = true;
        }

        // Any other error code is reported as a cancel, which the dialog treats as a reason to
        // close.
        if (!cancelled) {
            EventBus.getDefault().post(new FingerprintVerificationEvent(FeedConstants.FingerprintResult.FINGERPRINT_CANCEL));
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A non-matching finger does not end the session; only a fail result is posted.
        EventBus.getDefault().post(new FingerprintVerificationEvent(FeedConstants.FingerprintResult.FINGERPRINT_FAIL));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        EventBus.getDefault().post(new FingerprintVerificationEvent(FeedConstants.FingerprintResult.FINGERPRINT_HELP));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        EventBus.getDefault().post(new FingerprintVerificationEvent(FeedConstants.FingerprintResult.FINGERPRINT_SUCCESS));
    }
}
