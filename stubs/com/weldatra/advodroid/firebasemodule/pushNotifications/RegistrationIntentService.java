// Stand-in for the push-registration service (Firebase messaging can't be had here). It runs as the
// real one does, as queued JobIntentService work, and keeps a locally made token in shared
// preferences in place of the one the push service would issue; it contacts no server.
package com.weldatra.advodroid.firebasemodule.pushNotifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.util.UUID;

public class RegistrationIntentService extends JobIntentService {
    public static final String PREFS = "push_registration";
    public static final String KEY_TOKEN = "token";

    public static String registeredToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (!intent.getBooleanExtra("service_action", false)) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_TOKEN, null) == null) {
            prefs.edit().putString(KEY_TOKEN, "local-" + UUID.randomUUID()).apply();
        }
    }
}
