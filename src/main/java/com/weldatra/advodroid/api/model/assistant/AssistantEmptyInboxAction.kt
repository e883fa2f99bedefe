/*
 * Holds the offer shown for an empty inbox; Gson fills title, description, icon and action from
 * the keys named on them, and the action is a Request to send back later.
 */
package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.iaction.Request

/** What the assistant offers when the inbox is empty (`assistant_empty_inbox`). */
class AssistantEmptyInboxAction {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("action")
    var action: Request? = null
    /**
     * programId and primaryKey carry no JSON name, and primaryKey starts empty rather than null.
     */
    var programId: String? = null
    var primaryKey: String = ""

    companion object {
        const val TABLE_NAME = "assistant_empty_inbox"
    }
}
