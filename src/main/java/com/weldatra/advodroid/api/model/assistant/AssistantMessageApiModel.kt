/*
 * Gson fills a message's id and subject, and the subject holds everything the message shows: its
 * inbox items, title, description, image, buttons, action, tracking data and TLC settings.
 */
package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.api.model.iaction.Action

/** An assistant message (a TLC item among them) as the API sends it. */
class AssistantMessageApiModel {
    @SerializedName("id")
    var id: String? = null
    @JvmField
    @SerializedName("subject")
    var subject: Subject? = null
    /** Set by AssistantRepository.fetchList when the empty-inbox actions were added. */
    @JvmField
    var withEmptyInbox = false

    /**
     * Returns the id, or an empty string when the message has none, so callers never receive null.
     */
    fun getObjectIdentifier(): String = id ?: ""

    class Subject {
        @JvmField
        @SerializedName("type")
        var type: String? = null
        @JvmField
        @SerializedName("inbox_items")
        var inboxItems: MutableList<AssistantInboxItem> = ArrayList()
        @SerializedName("integration_type")
        var integrationType: String? = null
        @SerializedName("title")
        var title: String? = null
        @SerializedName("description")
        var description: String? = null
        @SerializedName("image_url")
        var imageUrl: String? = null
        @SerializedName("buttons")
        var buttons: List<ApiButtonModel>? = null
        @SerializedName("action")
        var action: Action? = null
        /**
         * Starts as an empty map when the key is missing.
         */
        @SerializedName("tracking_context")
        var trackingContext: Map<String, Any> = emptyMap()
        @SerializedName("tlc_config")
        var tlcConfig: TlcConfig? = null
    }
}
