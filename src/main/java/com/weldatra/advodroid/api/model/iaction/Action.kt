package com.weldatra.advodroid.api.model.iaction

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a button or card does: the request it sends. */
class Action : Serializable {
    @JvmField
    @SerializedName("request")
    var request: Request? = null
    @JvmField
    @SerializedName("navigation")
    var navigation: Navigation? = null

    /** An action that opens a screen, under the navigation's title. */
    val isNavigationAction: Boolean
        get() = navigation != null

    class Navigation : Serializable {
        @SerializedName("title")
        var title: String? = null
    }
}
