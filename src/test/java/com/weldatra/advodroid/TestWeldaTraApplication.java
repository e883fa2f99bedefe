package com.weldatra.advodroid;

import android.content.Context;

import keystore.AndroidKeyStoreProvider;

/**
 * Robolectric uses this in place of the manifest's application (its "Test" + name rule): the
 * host's part, the key store stand-in, is installed before the app's component opens room.db.
 */
public class TestWeldaTraApplication extends WeldaTraApplication {
    @Override
    protected void attachBaseContext(Context base) {
        AndroidKeyStoreProvider.install();
        super.attachBaseContext(base);
    }
}
