package com.weldatra.advodroid;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.weldatra.advodroid.assistantWidget.inbox.WidgetConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home-screen widgets, with Robolectric's AppWidgetManager as the host. */
@RunWith(RobolectricTestRunner.class)
public class AssistantWidgetTest {

    @Test
    public void configActivityReturnsTheWidgetId() {
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42);
        Activity activity = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(42, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }
}
