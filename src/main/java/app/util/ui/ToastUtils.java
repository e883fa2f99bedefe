/*
 * Shows toasts through the application context and ignores a null context or empty text. The
 * resource-id forms resolve the string and pass it to the text form. The forms without a context
 * use the application's context.
 */
package app.util.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.gejc.android.googleplay.R;

/** Toasts; the forms without a context show through the application's. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        // Nothing is shown for missing or empty text, so a resource form whose string resolves to
        // nothing also shows nothing.
        if (context == null || message == null || message.length() == 0) return;
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    public static void showToast(Context context, @StringRes int message, int duration) {
        if (context == null) return;
        showToast(context, context.getString(message), duration);
    }

    public static void showToast(@StringRes int message) {
        showToast(WeldaTraApplication.getAppContext(), message, Toast.LENGTH_SHORT);
    }

    /** An error message, shown for longer than a plain one. */
    public static void showError(@StringRes int message) {
        // Long duration, where the one-argument showToast is short.
        showToast(WeldaTraApplication.getAppContext(), message, Toast.LENGTH_LONG);
    }

    /** The generic error message. */
    public static void showError(Context context) {
        // Also long, and silent for a null context.
        showToast(context, R.string.core_error_generic, Toast.LENGTH_LONG);
    }
}
