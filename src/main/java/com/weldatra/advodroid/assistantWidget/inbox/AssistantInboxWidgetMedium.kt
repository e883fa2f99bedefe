/*
 * Medium-size variant of the inbox widget that reuses all of the parent's view building and labels
 * itself Medium.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class AssistantInboxWidgetMedium : AssistantInboxWidget(){
    override val sizeName: String
        get() = "Medium"

    /**
     * Repeats the parent's broadcast handling but targets this class, since the parent's fallback
     * looks up only AssistantInboxWidget instances.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Other actions, row clicks included, go to the parent, which ignores clicks and passes
        // standard broadcasts on.
        when (intent.action) {
            "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.update.ui" -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: IntArray(0)
                // Without an id extra, every placed medium widget is rebuilt.
                if (appWidgetIds.isEmpty()) {
                    val componentName = ComponentName(context, AssistantInboxWidgetMedium::class.java)
                    updateAppWidgets(context, appWidgetManager, appWidgetManager.getAppWidgetIds(componentName), intent)
                } else {
                    updateAppWidgets(context, appWidgetManager, appWidgetIds, intent)
                }
            }

            "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.update" -> {
                // Only the list data reloads; layouts, texts and icons stay as they are.
                val componentName = ComponentName(context, AssistantInboxWidgetMedium::class.java)
                val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
                appWidgetIds.forEach { appWidgetId ->
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    notifyListDataChanged(context, appWidgetManager, appWidgetId)
                }
            }

            else -> super.onReceive(context, intent)
        }
    }
}
