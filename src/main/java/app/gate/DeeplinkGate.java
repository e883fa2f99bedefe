package app.gate;

import android.app.Activity;

import com.weldatra.advodroid.WeldaTraApplication;

/** Lets a link through once the app has started and the screen handling it is still live. */
public final class DeeplinkGate {
    private DeeplinkGate() {
    }

    public static boolean isReady(Activity activity) {
        return activity instanceof DeeplinkAware && WeldaTraApplication.getInstance() != null && !activity.isFinishing();
    }
}
