package com.weldatra.advodroid.api.model.assistant

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** One item of the assistant's bootstrap response: its type and its data as sent. */
class AssistantBootStrapItem {
    @SerializedName("type")
    var type: String? = null
    @SerializedName("attributes")
    var attributes: JsonObject? = null
}
