package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A feed item's attributes; the `feed` table keeps them as JSON. */
class Attributes : Serializable {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("feed_item_id")
    var feedItemId: String? = null
    @SerializedName("title")
    var title: String? = null
}
