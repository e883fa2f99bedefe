package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.iaction.Action
import java.io.Serializable

/** A button the server describes: its action and the tracking context sent with it. */
class ApiButtonModel(
    @SerializedName("action")
    var action: Action? = null,
    @SerializedName("tracking_context")
    var trackingContext: Map<String, Any> = emptyMap(),
) : Serializable {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("button_text")
    var buttonText: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("button_image_url")
    var buttonImageUrl: String? = null
}
