package app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Map;

/** Checks and asks for runtime permissions; the callback hears the result of a request it made. */
public final class PermissionHelper {
    public interface Callback {
        void onGranted(int requestCode);

        void onDenied(int requestCode);
    }

    private PermissionHelper() {
    }

    public static boolean hasPermission(String permission, Context context) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Already granted: the callback hears onGranted at once. Otherwise the system asks, and the
     * activity's onRequestPermissionsResult receives the answer under requestCode.
     */
    public static void requestPermissions(Map<String, String> reasons, String title, String description, int iconRes,
                                          Object extra, int requestCode, Callback callback, Activity activity) {
        boolean granted = true;
        for (String permission : reasons.keySet()) {
            granted &= hasPermission(permission, activity);
        }
        if (granted) {
            callback.onGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, reasons.keySet().toArray(new String[0]), requestCode);
        }
    }
}
