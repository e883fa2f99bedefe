package com.weldatra.advodroid;

import android.content.Context;

import keystore.AndroidKeyStoreProvider;

/**
 * Robolectric uses this in place of the manifest's application (its "Test" + name rule): the
 * host's part, the key store stand-in, is installed before the app's component opens room.db.
 * Each test's app starts with a new default event bus, so screens an earlier test left open hear
 * none of its events.
 */
public class TestWeldaTraApplication extends WeldaTraApplication {
    @Override
    protected void attachBaseContext(Context base) {
        AndroidKeyStoreProvider.install();
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }
}
