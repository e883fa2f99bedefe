package com.weldatra.advodroid.api.model.iaction

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a button or card does: the request it sends. */
class Action : Serializable {
    @JvmField
    @SerializedName("request")
    var request: Request? = null

    /** The screen the action opens, with its title. */
    @JvmField
    @SerializedName("navigation")
    var navigation: Navigation? = null

    val isNavigationAction: Boolean
        get() = navigation != null

    class Navigation : Serializable {
        @JvmField
        @SerializedName("title")
        var title: String? = null

        /** The deep link it opens. */
        @JvmField
        @SerializedName("url")
        var url: String? = null
    }
}
