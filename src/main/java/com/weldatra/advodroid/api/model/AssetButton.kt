/*
 * Serializable Gson record of one button asset's key, size, type, update time and URL; primaryKey
 * and programIdentifier have no @SerializedName, so Gson matches them by their field names.
 */
package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AssetButton : Serializable {
    var primaryKey: String = ""

    @SerializedName("asset_key")
    var assetKey: String = ""

    @SerializedName("size")
    var size: Int? = null

    @SerializedName("type")
    var type: String? = null

    var programIdentifier: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("url")
    var url: String? = null
}
