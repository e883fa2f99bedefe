package app.assistant.data.cache

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem

/** A bootstrap item kept per program and position (`assistant_bootstrap_redux`). */
class AssistantCacheItem(
    var key: String,
    var item: AssistantBootStrapItem?,
    var order: Int,
    var programId: String?,
) {
    var primaryKey: String = ""

    companion object {
        const val TABLE_NAME = "assistant_bootstrap_redux"
    }
}
