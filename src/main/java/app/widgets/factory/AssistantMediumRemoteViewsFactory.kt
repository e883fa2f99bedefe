package app.widgets.factory

import android.content.Context
import android.content.Intent

/** The medium inbox widget's rows: the large one's, tagged with its size. */
class AssistantMediumRemoteViewsFactory(context: Context, intent: Intent?) : AssistantRemoteViewsFactory(context, intent) {
    override val sizeName = "Medium"
}
