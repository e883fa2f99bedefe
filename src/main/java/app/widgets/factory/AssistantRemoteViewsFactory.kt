/*
 * Supplies the rows of the inbox widget's list. On each data change, onDataSetChanged blocks on
 * the assistant repository and keeps the inbox items of the first entry. It then broadcasts to the
 * provider class whether any items came and whether the load threw. getCount and getViewAt read
 * that stored list. Subclasses override sizeName and provider so the same rows report their own
 * widget size and state.
 */
package app.widgets.factory

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.net.util.JsonUtils
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService
import com.weldatra.gejc.android.googleplay.R

/**
 * The inbox widget's rows: the first message's inbox items, loaded on each data change. A row's
 * fill-in intent carries its position, the widget's size and the item for DeeplinkHandler.
 */
open class AssistantRemoteViewsFactory(private val context: Context, intent: Intent?) : RemoteViewsService.RemoteViewsFactory {
    /**
     * The list is replaced whole on each reload. It is empty before the first load, after a
     * failure, and when the response has no data.
     */
    private var items: List<AssistantInboxItem> = emptyList()

    protected open val sizeName = "Large"

    override fun onCreate() {}

    /** The widget whose list this is, and its provider, which shows the load's state. */
    private val widgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0
    protected open val provider: Class<*> = AssistantInboxWidget::class.java

    override fun onDataSetChanged() {
        var failed = false
        items = try {
            // Blocking is allowed here because the widget framework calls onDataSetChanged on a
            // binder thread, not the main thread.
            WeldaTraApplication.getAppComponent().assistantRepository().fetchList().blockingGet()
                .data?.firstOrNull()?.subject?.inboxItems.orEmpty()
        } catch (e: RuntimeException) {
            // Only runtime exceptions are caught. A failure still sends the broadcast, with failed
            // set and no items.
            failed = true
            emptyList()
        }
        // The broadcast goes out after items is set, so the provider sees this load's result.
        // widgetId is 0 when the intent carried none.
        AssistantWidgetService.sendWidgetBroadcast(context, provider,
            "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.update.ui", intArrayOf(widgetId), items.isNotEmpty(), failed)
    }

    override fun onDestroy() {}

    override fun getCount() = items.size

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.assistant_inbox_widget_item)
        views.setTextViewText(R.id.widget_item_text, items[position].inboxItemText)
        // This fill-in intent is merged into the click template that the widget set on its list.
        // The item travels as JSON.
        views.setOnClickFillInIntent(R.id.widget_item_text, Intent()
            .putExtra("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.position.extra", position)
            .putExtra("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.size.extra", sizeName)
            .putExtra("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.extra", JsonUtils.toJson(items[position])))
        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 1

    /**
     * Ids are positions and are not stable, since a reload can replace or reorder every item.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = false
}
