package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.weldatra.advodroid.WeldaTraApplication;

import java.io.File;

import app.SessionUtils;
import app.util.ui.ViewUtils;

/** Connectivity checks, the app's version and shareable file links. */
public final class UrlUtils {
    /** Set for builds that ask the user to accept the privacy policy in the app (the policy picker). */
    public static final String KEY_POLICY_PICKER = "use_policy_picker";

    private UrlUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** Whether the device is online; when it is not and showError is set, an activity shows the offline error. */
    public static boolean checkConnectivity(Context context, boolean showError, boolean finishActivity) {
        boolean online = isNetworkAvailable(context);
        if (!online && showError && context instanceof Activity) {
            ViewUtils.showOfflineError((Activity) context, finishActivity);
        }
        return online;
    }

    public static boolean usesPolicyPicker() {
        return SessionUtils.getBoolean(KEY_POLICY_PICKER);
    }

    /** "name (code)" of the installed app. */
    public static String getVersionDetails(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** A content link to a file in the app's cache, which other apps may be granted to read. */
    public static Uri getUriForFile(File file) {
        Context context = WeldaTraApplication.getAppContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** The address as a Uri, "https://" added when it has no scheme; null when blank. */
    public static Uri parseUrl(String url) {
        if (url == null || url.trim().isEmpty()) return null;
        String trimmed = url.trim();
        return Uri.parse(trimmed.contains("://") ? trimmed : "https://" + trimmed);
    }

    // profile
    /** Whether the text is a web address (http or https). */
    public static boolean isValidUrl(String url) {
        return url != null && android.util.Patterns.WEB_URL.matcher(url).matches() && url.startsWith("http");
    }

    /** Before another app's screen opens for a result (the image picker): nothing to prepare here. */
    public static void prepareForExternalIntent() {
    }
}
