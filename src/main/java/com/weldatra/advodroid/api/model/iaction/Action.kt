package com.weldatra.advodroid.api.model.iaction

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a button or card does: the request it sends. */
class Action : Serializable {
    @JvmField
    @SerializedName("request")
    var request: Request? = null
}
