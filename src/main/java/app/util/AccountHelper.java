package app.util;

import android.content.Context;

import com.weldatra.advodroid.WeldaTraApplication;

import app.userprofile.inject.UserStatus;

/** The signed-in account as the menu sees it. */
public final class AccountHelper {
    private AccountHelper() {
    }

    /** Search is for members; a guest has none. */
    public static boolean isSearchEnabled() {
        return !UserStatus.isGuest(WeldaTraApplication.getInstance());
    }

    /** Forgets the program's signed-in account and starts over from the launcher. */
    public static void clearAccount(Context context, String programIdentifier) {
        AccountUtils.logout(context);
    }
}
