package app.widgets.factory

import android.content.Context
import android.content.Intent
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetMedium

/** The medium inbox widget's rows: the large one's, tagged with its size, their state shown by the medium provider. */
class AssistantMediumRemoteViewsFactory(context: Context, intent: Intent?) : AssistantRemoteViewsFactory(context, intent) {
    override val sizeName = "Medium"
    override val provider: Class<*> = AssistantInboxWidgetMedium::class.java
}
