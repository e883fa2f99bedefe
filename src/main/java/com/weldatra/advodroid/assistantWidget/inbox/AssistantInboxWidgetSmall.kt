/*
 * Drives the small assistant inbox home-screen widget, which shows the first inbox item of the
 * first assistant subject, a count of the remaining items, and the current program's name and
 * icon. Refreshes arrive either as system update callbacks or as the custom update broadcast, and
 * both end in onUpdate. onUpdate drops earlier fetches from the shared disposables and calls
 * updateWidget for each id. updateWidget builds the tap intent and a fresh RemoteViews and starts
 * the icon load. It then either shows the logged-out text or fetches the list and pushes a filled,
 * empty or error state.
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
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.LauncherActivity
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.gejc.android.googleplay.R

import app.SessionUtils
import app.analytics.tracking.AnalyticsTracker
import app.assistant.data.AssistantRepository
import app.assistant.ProgramSession
import app.net.util.DeepLinkUtils
import app.util.ui.ViewUtils

import javax.inject.Inject

import org.apache.commons.lang3.StringUtils

/**
 * Implementation of App Widget functionality.
 */
class AssistantInboxWidgetSmall : AppWidgetProvider() {

    /**
     * Holds the list fetches started by updateWidget and is shared by every widget id this
     * provider instance handles; clearing it disposes those fetches so their callbacks no longer
     * touch the views.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    @Inject
    lateinit var mAssistantRepository: AssistantRepository

    @Inject
    lateinit var mProgramDataCacheManager: ProgramSession

    /**
     * Injection runs at construction and again in each onReceive, so the lateinit fields are set
     * before onUpdate or updateWidget read them.
     */
    init {
        WeldaTraApplication.getAppComponent().inject(this)
    }


    override fun onReceive(context: Context, intent: Intent?) {
        WeldaTraApplication.getAppComponent().inject(this)
        // Matches the action sent by AssistantWidgetService.sendUpdateBroadcasts; on it every
        // placed instance of this provider is refreshed, while any other action goes to the base
        // class for the normal widget callbacks.
        if ("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.update" == intent?.action) {
            val thisWidget = ComponentName(context, AssistantInboxWidgetSmall::class.java)
            val allWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget)

            val appWidgetManager =
                AppWidgetManager.getInstance(context)
            onUpdate(context, appWidgetManager, allWidgetIds)
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them. The fetches of an earlier
        // update are dropped once, here, so each widget of this one keeps its own fetch.
        disposables.clear()
        appWidgetIds.forEach { appWidgetId ->

            updateWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Used when the first subject's inbox list has size zero: no title, the empty text, and the
     * error view hidden.
     */
    fun setEmptyState(remoteViews: RemoteViews, context: Context) {
        remoteViews.setTextViewText(R.id.widget_title, "")
        remoteViews.setTextViewText(R.id.widget_info, context.getString(R.string.widget_empty_text))
        remoteViews.setViewVisibility(R.id.widget_error, View.GONE)
    }

    /**
     * Shown when the fetch still fails after its retries; title and info are cleared so only the
     * error text is visible.
     */
    fun setErrorState(remoteViews: RemoteViews, context: Context) {
        remoteViews.setTextViewText(R.id.widget_title, "")
        remoteViews.setTextViewText(R.id.widget_info, "")
        remoteViews.setViewVisibility(R.id.widget_error, View.VISIBLE)
        remoteViews.setTextViewText(R.id.widget_error, context.getString(R.string.login_error_screen))
    }

    fun setNotLoggedInState(remoteViews: RemoteViews, context: Context) {
        remoteViews.setTextViewText(R.id.widget_title, "")
        remoteViews.setTextViewText(R.id.widget_info, "")
        remoteViews.setViewVisibility(R.id.widget_error, View.VISIBLE)
        remoteViews.setTextViewText(R.id.widget_error, context.getString(R.string.widget_not_logged_in_text))
    }

    /**
     * Builds and pushes the views for one widget id; apart from the logged-out case, which is
     * pushed at once, the icon and the state arrive asynchronously after this returns.
     */
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // A non-blank session token sends taps to the assistant deep link, a blank one to the
        // launcher screen.
        val intent = if (StringUtils.isNotBlank(SessionUtils.getSessionToken())) {
            DeeplinkHandler.createDeeplinkIntent(context, Uri.parse(DeepLinkUtils.getSCLinkAssistant()))
        } else {
            LauncherActivity.createIntent(context)
        }

        // NEW_TASK is needed to start an activity from outside an activity, and with CLEAR_TASK
        // the target opens in a fresh task with earlier activities removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Replaces whatever action the created intent carried, and the extra tags the launch with
        // the size Small.
        intent.action = "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.list.item.click"
        val bundle = Bundle()
        bundle.putString("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.size.extra", "Small")
        intent.putExtras(bundle)



        // Extras take no part in PendingIntent matching and the request code is always 0, so
        // widgets with the same target share one PendingIntent whose extras FLAG_UPDATE_CURRENT
        // overwrites.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Construct the RemoteViews object
        val views = createRemoteViews(context)
        views.setOnClickPendingIntent(R.id.widget_root, pendingIntent)
        // Set before the login check, so the program name shows in every state, including logged
        // out and error.
        views.setTextViewText(R.id.widget_program_name, mProgramDataCacheManager.getCurrentProgramName())


        // The target pushes the loaded bitmap into widget_icon for this id on its own, apart from
        // the updateAppWidget calls below; a blank icon URL falls back to the launcher icon.
        val target = com.bumptech.glide.request.target.AppWidgetTarget(context, R.id.widget_icon, views, appWidgetId)
        if (StringUtils.isNotBlank(mProgramDataCacheManager.getCurrentProgramIconImageUrl())) {
            Glide.with(context)
                .asBitmap()
                .load(mProgramDataCacheManager.getCurrentProgramIconImageUrl())
                .into(target)
        }else {
            Glide.with(context)
                .asBitmap()
                .load(R.drawable.ic_launcher)
                .into(target)
        }

        // Without a token no fetch is made and the not-logged-in text is pushed right away.
        if (StringUtils.isBlank(SessionUtils.getSessionToken())) {
                setNotLoggedInState(views,  context)
                appWidgetManager.updateAppWidget(appWidgetId, views)
        } else {
            disposables.add(
                mAssistantRepository.fetchList()
                    .retry(
                        2L
                    )
                    .subscribe(
                        {   response: AssistantListResponse? ->
                            val subjects = response?.data
                            // Only the first subject is read; if data is null or empty, the
                            // subject is null or its inbox list is null, nothing is pushed and no
                            // load event is tracked, so the widget keeps its previous content.
                            if (subjects != null && subjects.isNotEmpty()) {
                                val subject = subjects[0]?.subject
                                subject?.let {
                                    val inboxItems = it.inboxItems
                                    if (inboxItems != null) {
                                        if (inboxItems.isNotEmpty()) {
                                            views.setTextViewText(
                                                R.id.widget_title,
                                                inboxItems[0].inboxItemText
                                            )

                                            // Example: with 3 items the title is the first item's
                                            // text and info is more_string formatted with 2; with
                                            // exactly 1 item info is cleared.
                                            if (inboxItems.size > 1) {
                                                views.setTextViewText(
                                                    R.id.widget_info,
                                                    context.getString(
                                                        R.string.more_string,
                                                        inboxItems.size - 1
                                                    )
                                                )
                                            } else {
                                                views.setTextViewText(R.id.widget_info, "")
                                            }

                                            // Keeps the error view hidden so only title and info
                                            // show in the filled state.
                                            views.setViewVisibility(R.id.widget_error, View.GONE)

                                        } else {
                                            setEmptyState(views, context)
                                        }
                                        // Reached for both the filled and the empty list, so both
                                        // push views and track a load event.
                                        appWidgetManager.updateAppWidget(appWidgetId, views)
                                        AnalyticsTracker.trackEvent(
                                            "Small",
                                            "ADV:Widget:load"
                                        )

                                    }
                                }
                            }
                        },
                        { e: Throwable? ->
                            setErrorState(views, context)
                            appWidgetManager.updateAppWidget(appWidgetId, views)
                        }
                    )
            )
        }
    }

    /**
     * The system calls this when the first instance of this provider is placed, so one install
     * event is tracked per provider, not per widget.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AnalyticsTracker.trackEvent("Small", "ADV:Widget:install")
    }

    /**
     * Runs once per delete with the removed ids, tracking one uninstall event per call whatever
     * the number of ids.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        AnalyticsTracker.trackEvent("Small", "ADV:Widget:uninstall")
        super.onDeleted(context, appWidgetIds)
    }


    companion object {
        /**
         * The dark or light layout is chosen on every update, so a theme change shows at the next
         * refresh.
         */
        fun createRemoteViews(context: Context): RemoteViews {
            return if (ViewUtils.isDarkMode(context)) {
                RemoteViews(context.packageName, R.layout.assistant_inbox_widget_small_dark)
            } else {
                RemoteViews(context.packageName, R.layout.assistant_inbox_widget_small)
            }
        }
    }
}
