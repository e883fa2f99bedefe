/*
 * Reports whether the device runs Android 10 (API level Q) or newer.
 */
package app.core.base.util;

import android.os.Build;

public final class BuildUtils {
    private BuildUtils() {
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
