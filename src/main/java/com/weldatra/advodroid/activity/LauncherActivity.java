package com.weldatra.advodroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The manifest's launcher: it hands on to the main screen and closes. */
public class LauncherActivity extends Activity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // menu: each start registers for push when Play services are there
        app.playservices.ServiceStarter.Companion.startRegistration(getApplicationContext(), result -> { }, "", "", "");
        // menu: the first start reads the link the app was installed from
        if (!app.SessionUtils.getBoolean("install_referrer_read")) {
            app.SessionUtils.setBoolean("install_referrer_read", true);
            new d.t.a.referrer.InstallReferrerManager(getApplicationContext(), com.weldatra.advodroid.cache.CacheManager.getInstance()).startConnection();
        }
        startActivity(MainActivity.createIntent(this));
        finish();
    }
}
