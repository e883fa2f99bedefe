/*
 * Gets the Hilt entry point from the application and injects a receiver made with new, checking
 * each field against the app component's singletons.
 */
package d.t.a.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.AppComponent;
import dagger.hilt.android.EntryPointAccessors;

/** The app's entry point, as Hilt hands it out from the application, fills a system-made receiver. */
@RunWith(RobolectricTestRunner.class)
public class AppEntryPointTest {

    @Test
    public void theEntryPointFillsTheReceiversFieldsWithTheAppsSingletons() {
        AppEntryPoint entryPoint = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint.class);
        AppComponent component = WeldaTraApplication.getAppComponent();
        CustomTabBroadcastReceiver receiver = new CustomTabBroadcastReceiver();
        // Starts null, so the checks after injection show the inject call filled it.
        assertNull(receiver.cacheManager);

        entryPoint.injectCustomTabBroadcastReceiver(receiver);

        // The entry point and the app component are one instance.
        assertSame(component, entryPoint);
        assertSame(CacheManager.getInstance(), receiver.cacheManager);
        // Each field is checked against one component accessor: eventBus against
        // apiJobManagerHandler(), networkChecker against eventQueue(), feedRepository against
        // itemReader().
        assertSame(component.apiJobManagerHandler(), receiver.eventBus);
        assertSame(component.eventQueue(), receiver.networkChecker);
        assertSame(component.itemReader(), receiver.feedRepository);
        // requestQueue is only checked for non-null, not matched to any accessor.
        assertNotNull(receiver.requestQueue);
    }
}
