/*
 * Serves list-item view factories for the assistant inbox widgets and broadcasts refresh or state
 * intents to their providers. onGetViewFactory looks up the provider class of the requesting
 * widget id and returns the medium factory for AssistantInboxWidgetMedium and the default factory
 * for any other provider. The Broadcaster companion sends explicit intents, limited to receivers
 * holding the AssistantInboxWidget permission.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViewsService

import app.widgets.factory.AssistantMediumRemoteViewsFactory
import app.widgets.factory.AssistantRemoteViewsFactory

class AssistantWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val extra = intent?.getExtras()
        if (extra != null) {
            // A missing id reads as 0; an id with no widget info yields an empty class name and so
            // the default factory.
            val appWidgetId = extra.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            val appWidgetInfo = AppWidgetManager.getInstance(applicationContext).getAppWidgetInfo(appWidgetId)
            val providerClass = appWidgetInfo?.provider?.className ?: ""

             return if (providerClass == AssistantInboxWidgetMedium::class.java.name) {
                AssistantMediumRemoteViewsFactory(this, intent)
            } else {
                AssistantRemoteViewsFactory(this, intent)
            }

        } else {
            // Reached only when the intent carries no extras at all.
            throw ClassNotFoundException("No provider registered for thr widget")
        }

    }

    companion object Broadcaster {
        val widgetProviders: Array<Class<out AppWidgetProvider>> = arrayOf(
            AssistantInboxWidgetSmall::class.java,
            AssistantInboxWidgetMedium::class.java,
            AssistantInboxWidget::class.java
        )

        /**
         * Sends the update action that each provider's onReceive, such as
         * AssistantInboxWidgetSmall's, turns into a refresh of all its instances.
         */
        fun sendUpdateBroadcasts(context: Context) {
            for (widgetProvider in widgetProviders) {
                val intent = Intent(context, widgetProvider)
                intent.action = "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.update"
                context.sendBroadcast(intent, "com.weldatra.gejc.android.googleplay.AssistantInboxWidget")
            }
        }

        /**
         * Sends an arbitrary action with the target ids and the data-available and error flags
         * under these extra keys, which the receiving class has to read by the same names.
         */
        fun sendWidgetBroadcast(
            context: Context,
            clazz: Class<*>,
            action: String,
            ids: IntArray,
            isDataAvailable: Boolean,
            isError: Boolean
        ) {
            val intent = Intent(context, clazz)
            intent.action = action
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            intent.putExtra("widget_data_available", isDataAvailable)
            intent.putExtra("widget_is_error", isError)
            context.sendBroadcast(intent, "com.weldatra.gejc.android.googleplay.AssistantInboxWidget")
        }
    }

}
