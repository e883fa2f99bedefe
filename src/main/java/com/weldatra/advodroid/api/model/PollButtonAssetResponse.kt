/*
 * Serializable Gson envelope holding the "data" array of asset buttons, null when absent.
 */
package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class PollButtonAssetResponse : Serializable {

    @SerializedName("data")
    val data: ArrayList<AssetButton>? = null
}
