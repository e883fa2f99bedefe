package app.util.menu;

import android.content.Context;

import androidx.preference.Preference;

import app.util.UrlUtils;

/** Fills the settings rows that describe the app itself. */
public final class ProgramMenuHelper {
    private ProgramMenuHelper() {
    }

    /** The version row shows the installed version name and code. */
    public static void bindAppVersion(Context context, Preference preference) {
        preference.setSummary(UrlUtils.getVersionDetails(context));
    }
}
