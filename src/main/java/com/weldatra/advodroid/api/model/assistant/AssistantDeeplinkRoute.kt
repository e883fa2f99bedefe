/*
 * Holds one assistant deep-link route for a program; Gson fills route, endpoint and type from the
 * keys named on them, and TABLE_NAME names the table that keeps these rows.
 */
package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.SerializedName

/** A deep-link route of the assistant for one program (`assistant_deeplinks_redux`). */
class AssistantDeeplinkRoute {
    @SerializedName("route")
    var route: String = ""
    @SerializedName("endpoint")
    var endpoint: String? = null
    @SerializedName("type")
    var type: String? = null
    var programId: String? = null
    /**
     * primaryKey starts as an empty string rather than null, like route.
     */
    var primaryKey: String = ""

    companion object {
        const val TABLE_NAME = "assistant_deeplinks_redux"
    }
}
