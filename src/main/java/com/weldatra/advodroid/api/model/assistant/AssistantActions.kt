/*
 * Gson fills action, endpoint and method from the JSON; programId and primaryKey carry no key
 * annotation and start as null and empty.
 */
package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.SerializedName

/** An assistant action's endpoint for one program (`assistant_actions_redux`). */
class AssistantActions {
    @SerializedName("action")
    var action: String = ""
    @SerializedName("endpoint")
    var endpoint: String? = null
    @SerializedName("method")
    var method: String? = null
    var programId: String? = null
    var primaryKey: String = ""

    companion object {
        /**
         * const, so the table name is a compile-time constant usable inside annotations.
         */
        const val TABLE_NAME = "assistant_actions_redux"
    }
}
