package com.weldatra.advodroid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A program (community) as the API sends it. */
class Program : Serializable {
    @SerializedName("id")
    var id: String = ""
    @SerializedName("slug")
    var slug: String = ""
    @SerializedName("identifier")
    var identifier: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("permission")
    var permission: String? = null
    @SerializedName("banner_url")
    var bannerUrl: String? = null
    @SerializedName("image_url")
    var imageUrl: String? = null
}
