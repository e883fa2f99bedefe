/*
 * Widget configuration screen that finishes as soon as it is created, confirming the widget id it
 * was launched with so the host adds the widget without any user choice.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.weldatra.gejc.android.googleplay.R

class WidgetConfigActivity:AppCompatActivity() {

    fun finishWithWidgetResult(intent: Intent) {
        val extras = intent.extras
        extras?.let {
            val widgetId: Int = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            // With no extras or an invalid id no result is set, so the host gets RESULT_CANCELED
            // and does not add the widget.
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                setResult(RESULT_OK, resultValue)
                finish()
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_config)
        val intent = getIntent()
        finishWithWidgetResult(intent)
    }
}
