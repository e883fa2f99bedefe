/*
 * Home-screen widget provider that shows the current program's inbox list, name and icon, and
 * reacts to its own update broadcasts. Each update builds fresh RemoteViews and binds the list to
 * AssistantWidgetService through a per-widget adapter intent. It then picks the empty-state text
 * from the triggering intent and the session, loads the icon through Glide, and wires click
 * pending intents before pushing the views. The update.ui broadcast rebuilds the views, while the
 * update broadcast only asks the list adapter to reload its data. sizeName labels the variant in
 * analytics and launch extras, and subclasses override it together with onReceive.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.LauncherActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.gejc.android.googleplay.R

import app.net.util.DeepLinkUtils as DeepLinkHelper
import app.SessionUtils
import app.assistant.ProgramSession
import app.util.ui.ViewUtils
import app.analytics.tracking.AnalyticsTracker

import org.apache.commons.lang3.StringUtils

import javax.inject.Inject

open class AssistantInboxWidget : AppWidgetProvider() {

    @Inject
    lateinit var mProgramDataCacheManager: ProgramSession

    /**
     * Injects at construction, so the program session is ready before any broadcast callback runs.
     */
    init {
        WeldaTraApplication.getAppComponent().inject(this)
    }

    /**
     * Makes the widget_list adapter refetch its items without rebuilding the rest of the views.
     */
    fun notifyListDataChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
    }

    /**
     * Rebuilds every listed widget with the broadcast intent, so that intent's error and data
     * flags shape the empty text.
     */
    fun updateAppWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, intent: Intent) {
        appWidgetIds.forEach { appWidgetId ->
            updateAppWidget(context, appWidgetManager, appWidgetId, intent)
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int,
                                intent: Intent? = null) {
        val remoteViews = createRemoteViews(context)
        val widgetViewIntent = Intent(context, AssistantWidgetService::class.java)
        widgetViewIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Intent equality ignores extras, so encoding the intent, widget id included, into its
        // data URI keeps one adapter per widget instance.
        widgetViewIntent.data = Uri.parse(widgetViewIntent.toUri(Intent.URI_INTENT_SCHEME))
        remoteViews.setRemoteAdapter(R.id.widget_list, widgetViewIntent)

        remoteViews.setTextViewText(R.id.widget_program_name, mProgramDataCacheManager.getCurrentProgramName())
        remoteViews.setEmptyView(R.id.widget_list, R.id.widget_list_empty)

        // The error flag wins over the data flag; with neither set, the layout's own empty text
        // stays.
        when {
            intent?.getBooleanExtra("widget_is_error", false) == true -> remoteViews.setTextViewText(R.id.inbox_empty_state_text, context.getString(R.string.login_error_screen))
            intent?.getBooleanExtra("widget_data_available", false) == true -> remoteViews.setTextViewText(R.id.inbox_empty_state_text, context.getString(R.string.widget_empty_text))
        }

        // Runs after the flags, so a blank session token always ends with the not-logged-in text.
        if(StringUtils.isBlank(SessionUtils.getSessionToken())){
            remoteViews.setTextViewText(R.id.inbox_empty_state_text, context.getString(R.string.widget_not_logged_in_text))
        }

        // Once loaded, Glide delivers the bitmap into widget_icon of this widget id.
        val target = AppWidgetTarget(context, R.id.widget_icon, remoteViews, appWidgetId)

        if (StringUtils.isNotBlank(mProgramDataCacheManager.getCurrentProgramIconImageUrl())) {
            Glide.with(context)
                    .asBitmap()
                    .load(mProgramDataCacheManager.getCurrentProgramIconImageUrl())
                    .into(target)
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.ic_launcher)
                    .into(target)
        }

        // Template for list rows; row fill-in intents are merged into it and open through
        // DeeplinkHandler.
        val onFeedItemClickIntent = Intent(context, DeeplinkHandler::class.java).apply {
            action = "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.list.item.click"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        widgetViewIntent.data = Uri.parse(widgetViewIntent.toUri(Intent.URI_INTENT_SCHEME))



        remoteViews.setPendingIntentTemplate(R.id.widget_list, PendingIntent.getActivity(context, 0,
                onFeedItemClickIntent, PendingIntent.FLAG_UPDATE_CURRENT))


        // Signed-in users tap through to the assistant deep link, others to the launcher screen.
        val launcherIntent: Intent = if(StringUtils.isNotBlank(SessionUtils.getSessionToken())) {
            DeeplinkHandler.createDeeplinkIntent(context, Uri.parse(DeepLinkHelper.getSCLinkAssistant()))
        }else{
            LauncherActivity.createIntent(context)
        }

        launcherIntent.apply {
            action = "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.list.item.click"
            // Clearing the task and then starting a new one launches the target fresh; the size
            // extra tells which widget variant was tapped.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            val args = Bundle().apply {
                putString("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.size.extra", sizeName)
            }
            putExtras(args)
        }

        // Using the widget id as the request code keeps each widget's root pending intent
        // distinct, while FLAG_UPDATE_CURRENT refreshes its extras.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, appWidgetId, launcherIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        remoteViews.setOnClickPendingIntent(R.id.widget_root, pendingIntent)

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Large here; subclasses return their own label.
     */
    open val sizeName: String
        get() = "Large"

    /**
     * Analytics per size label: removals are tracked here, first placement in onEnabled.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        AnalyticsTracker.trackEvent(sizeName, "ADV:Widget:uninstall")
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AnalyticsTracker.trackEvent(sizeName, "ADV:Widget:install")
    }

    /**
     * Row clicks are swallowed here; other standard widget broadcasts reach super, which
     * dispatches onUpdate, onDeleted and onEnabled.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.update.ui" -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // A missing or empty id array, for example IntArray(0), falls back to every placed
                // AssistantInboxWidget instance.
                val appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: IntArray(0)

                if (appWidgetIds.isEmpty()) {
                    val componentName = ComponentName(context, AssistantInboxWidget::class.java)
                    updateAppWidgets(context, appWidgetManager, appWidgetManager.getAppWidgetIds(componentName), intent)
                } else {
                    updateAppWidgets(context, appWidgetManager, appWidgetIds, intent)
                }
            }
            "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.update" -> {
                val componentName = ComponentName(context, AssistantInboxWidget::class.java)
                val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
                appWidgetIds.forEach { appWidgetId ->
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    notifyListDataChanged(context, appWidgetManager, appWidgetId)
                }
            }
            "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.list.item.click" -> {
            }
            else -> super.onReceive(context, intent)
        }
    }

    /**
     * A system-driven refresh passes no intent, so only the session check can change the empty
     * text.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        fun createRemoteViews(context: Context): RemoteViews {
            // Chooses the dark layout in dark mode, else the light one.
            val remoteViews = if (ViewUtils.isDarkMode(context)) {
                RemoteViews(context.packageName, R.layout.assistant_inbox_widget_dark)
            } else {
                RemoteViews(context.packageName, R.layout.assistant_inbox_widget)
            }
            return remoteViews
        }
    }

}
