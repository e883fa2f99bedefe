package com.weldatra.advodroid;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.weldatra.advodroid.cache.CacheManager;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import keystore.AndroidKeyStoreProvider;

/**
 * Robolectric uses this in place of the manifest's application (its "Test" + name rule): the
 * host's part, the key store stand-in, is installed before the app's component opens room.db.
 * Each test's app starts as a new process would: with a new default event bus (screens an earlier
 * test left open hear none of its events), a new CacheManager, and a process lifecycle that no
 * activity has started yet. As a process ends, a test's app ends only once its background (Rx)
 * threads have gone quiet, so none of its work posts to the next test's main looper.
 */
public class TestWeldaTraApplication extends WeldaTraApplication implements TestLifecycleApplication {
    @Override
    protected void attachBaseContext(Context base) {
        AndroidKeyStoreProvider.install();
        try {
            set(org.greenrobot.eventbus.EventBus.class, null, "defaultInstance", null);
            java.lang.reflect.Constructor<CacheManager> cache = CacheManager.class.getDeclaredConstructor();
            cache.setAccessible(true);
            set(CacheManager.class, null, "instance", cache.newInstance());
            LifecycleOwner process = ProcessLifecycleOwner.get();
            set(ProcessLifecycleOwner.class, process, "mRegistry", new LifecycleRegistry(process));
            set(ProcessLifecycleOwner.class, process, "mStartedCounter", 0);
            set(ProcessLifecycleOwner.class, process, "mResumedCounter", 0);
            set(ProcessLifecycleOwner.class, process, "mPauseSent", true);
            set(ProcessLifecycleOwner.class, process, "mStopSent", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }

    /** As a device does, the manifest's content providers are created before the app's onCreate. */
    @Override
    public void onCreate() {
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(java.lang.reflect.Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Runs before Robolectric clears the main looper: what the threads post until then is dropped with it. */
    @Override
    public void afterTest(java.lang.reflect.Method method) {
        for (int quiet = 0, i = 0; quiet < 3 && i < 100; i++) {
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                busy |= thread.getName().startsWith("Rx") && thread.getState() == Thread.State.RUNNABLE;
            }
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
