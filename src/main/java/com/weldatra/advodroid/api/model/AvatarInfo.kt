package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user's avatar: its image and the initials shown without one. */
class AvatarInfo : Serializable {
    @SerializedName("url")
    var url: String? = null
    @SerializedName("initials")
    var initials: String? = null
    @SerializedName("color")
    var color: String? = null
}
