/*
 * Exercises the inbox widgets with Robolectric's AppWidgetManager as the host. With the backend
 * stopped after the main screen has started, the large widget and the medium widget each end up
 * showing the inbox load error. The configuration activity finishes at once, returning RESULT_OK
 * and the widget id it was given.
 */
package com.weldatra.advodroid;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetMedium;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService;
import com.weldatra.gejc.android.googleplay.R;

import com.weldatra.advodroid.assistantWidget.inbox.WidgetConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home-screen widgets, with Robolectric's AppWidgetManager as the host. */
@RunWith(RobolectricTestRunner.class)
public class AssistantWidgetTest {

    @Test
    public void theLargeAndMediumWidgetsShowTheErrorWhenTheInboxCannotLoad() throws Exception {
        StandInBackend backend = SignedIn.start();
        // Launcher and main screen run first, so the app is set up as after a normal start.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity()).setup();
        // Stopping the backend here makes the widgets' inbox fetch fail.
        backend.stop();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(launcher));
        for (Class<? extends AppWidgetProvider> provider : List.of(AssistantInboxWidget.class, AssistantInboxWidgetMedium.class)) {
            // Both providers are created with the same layout, and createWidget binds the provider
            // and returns the new widget id.
            int id = widgets.createWidget(provider, R.layout.assistant_inbox_widget);
            // the home screen binds the widget's list service and asks it for its rows, off the main thread
            RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(AssistantWidgetService.class)
                    .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
            // While this thread loads, Waits.until keeps idling the main looper, so view updates
            // posted there reach the widget.
            new Thread(rows::onDataSetChanged).start();
            // The widget passes once its empty-state text shows the load error, within about five
            // seconds.
            Waits.until(() -> "We couldn't load your inbox".equals(
                    ((TextView) widgets.getViewFor(id).findViewById(R.id.inbox_empty_state_text)).getText().toString()));
        }
    }

    @Test
    public void configActivityReturnsTheWidgetId() {
        // The id is arbitrary; it only has to come back unchanged.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42);
        Activity activity = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default of 0 makes a missing extra fail the assertion.
        assertEquals(42, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }
}
