package app.util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.weldatra.gejc.android.googleplay.R;

import java.lang.ref.WeakReference;

/**
 * Alert dialogs for errors and messages. Each does nothing for a missing or finishing activity,
 * and a context that is no activity gets the message as a toast.
 * Where a caller passes finishActivity, dismissing the dialog also closes the screen.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** An error dialog whose Retry button runs onRetry; Cancel only closes it. */
    public static AlertDialog showRetryDialog(Activity activity, Runnable onRetry) {
        if (!canShow(activity)) return null;
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.core_error_title)
                .setMessage(R.string.core_error_network)
                .setPositiveButton(R.string.core_retry, (dialog, which) -> onRetry.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The generic error. */
    public static AlertDialog showErrorDialog(Context context, boolean finishActivity) {
        return showErrorDialog(context, finishActivity, true);
    }

    public static AlertDialog showErrorDialog(Context context, boolean finishActivity, boolean cancelable) {
        return show(context, R.string.core_error_title, context == null ? null : context.getString(R.string.core_error_generic), finishActivity, cancelable);
    }

    /** An error with the server's own message. */
    public static AlertDialog showErrorDialog(Context context, String message, boolean finishActivity) {
        return show(context, R.string.core_error_title, message, finishActivity, true);
    }

    public static AlertDialog showConnectionErrorDialog(Context context, boolean finishActivity) {
        return showConnectionErrorDialog(context, finishActivity, true);
    }

    public static AlertDialog showConnectionErrorDialog(Context context, boolean finishActivity, boolean cancelable) {
        return show(context, R.string.core_error_no_network_title, context == null ? null : context.getString(R.string.core_error_offline), finishActivity, cancelable);
    }

    public static AlertDialog showSessionError(Context context, boolean finishActivity) {
        return show(context, R.string.core_error_title, context == null ? null : context.getString(R.string.core_error_session), finishActivity, false);
    }

    /** A message with an OK button. */
    public static AlertDialog showMessage(Context context, @StringRes int message, boolean cancelable) {
        return show(context, 0, context == null ? null : context.getString(message), false, cancelable);
    }

    /**
     * A message shown on view, which sits inside a dialog or sheet that another dialog would
     * cover. Only while the activity is still there.
     */
    public static void showMessage(WeakReference<Activity> activity, View view, String message, boolean indefinite, boolean longDuration) {
        if (!canShow(activity.get()) || view == null) return;
        int duration = indefinite ? Snackbar.LENGTH_INDEFINITE : longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT;
        Snackbar.make(view, message, duration).show();
    }

    /** A long Snackbar with a Retry action. */
    public static void showRetrySnackbar(View view, @StringRes int message, Runnable onRetry) {
        if (view == null) return;
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.core_retry, v -> onRetry.run())
                .show();
    }

    public static void showToast(Context context, @StringRes int message, boolean longDuration) {
        ToastUtils.showToast(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static AlertDialog show(Context context, @StringRes int title, String message, boolean finishActivity, boolean cancelable) {
        if (!(context instanceof Activity)) {
            // No window to show a dialog on, such as the application's context: a toast instead.
            if (context != null) ToastUtils.showToast(context, message, Toast.LENGTH_LONG);
            return null;
        }
        if (!canShow(context)) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null);
        if (title != 0) builder.setTitle(title);
        if (finishActivity) {
            builder.setOnDismissListener(dialog -> ((Activity) context).finish());
        }
        return builder.show();
    }

    private static boolean canShow(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }
}
