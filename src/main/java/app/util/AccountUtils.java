package app.util;

import android.content.Context;

import com.weldatra.advodroid.activity.LauncherActivity;

import app.SessionUtils;

/** Sign-out's last step: the session is forgotten and the app starts over from its launcher. */
public final class AccountUtils {
    private AccountUtils() {
    }

    public static void logout(Context context) {
        SessionUtils.clearSession();
        context.startActivity(LauncherActivity.createIntent(context));
    }
}
