package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One feed item, as the API sends it and as the `feed` table keeps it. */
class Feed : Serializable {
    @SerializedName("id")
    var id: String = ""
    var filterType: String? = null
    var featured: Boolean = false
    var programId: String? = null
    @SerializedName("published_at")
    var publishedAt: String? = null
    var contentChannel: String? = null
    var cachedFeed: Boolean = false
    @SerializedName("type")
    var type: String? = null
    @SerializedName("attributes")
    var attributes: Attributes? = null
    var feedItemId: String? = null
    var viewedImagesSet: MutableSet<String>? = null
}
