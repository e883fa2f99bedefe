package app.auth;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.events.DeviceSessionGuardEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;

import org.greenrobot.eventbus.EventBus;

import app.FeedConstants;
import app.SessionUtils;
import app.auth.fingerprint.FingerprintDialog;

/**
 * Device authentication: the fingerprint sensor where one is set up, otherwise the screen lock
 * (keyguard). Setting it up verifies the user; {@link #updateDeviceAuth} then records the choice and
 * reports the outcome as a sticky {@link FlowNavigationEvent}.
 */
public class BiometricHelper {
    public static final String FINGERPRINT_DIALOG_TAG = "fingerprint_dialog";
    private final Context context;

    public BiometricHelper(Context context) {
        this.context = context;
    }

    public FingerprintManager getFingerprintManager() {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean hasFingerprintHardware() {
        FingerprintManager manager = getFingerprintManager();
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager manager = getFingerprintManager();
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /** A screen lock is set, so the device can verify its user. */
    public static boolean isDeviceAuthAvailable() {
        KeyguardManager keyguard = (KeyguardManager) WeldaTraApplication.getInstance()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isDeviceSecure();
    }

    /** Verifies the user: with an enrolled fingerprint through the fingerprint dialog, else the keyguard. */
    public void startDeviceAuthSetup() {
        if (context instanceof Activity && hasFingerprintHardware() && hasEnrolledFingerprints()
                && !SessionUtils.isFingerprintLocked()) {
            new FingerprintDialog().show(((Activity) context).getFragmentManager(), FINGERPRINT_DIALOG_TAG);
        } else {
            EventBus.getDefault().post(new DeviceSessionGuardEvent(FeedConstants.SessionGuardAction.KEYGUARD_LOGIN_SETUP));
        }
    }

    /** The keyguard's confirm-credential screen, or null without a screen lock. */
    public Intent createAuthIntent(String description) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard == null ? null : keyguard.createConfirmDeviceCredentialIntent(null, description);
    }

    /** Records the verified choice and tells the settings screen the flow is done. */
    public void updateDeviceAuth(boolean enabled) {
        if (enabled) {
            SessionUtils.setFingerprintLocked(context, false);
        }
        EventBus.getDefault().postSticky(new FlowNavigationEvent("flow_handshake_success"));
    }

    public void clearDeviceAuth() {
        SessionUtils.setDeviceAuthEnabled(false);
    }
}
