package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Where and how a user may publish. */
class PublishingConfiguration : Serializable {
    @SerializedName("can_publish")
    var canPublish: Boolean = false
}
