/*
 * Gson envelope turning the "data" array into feature flags, null when absent.
 */
package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.model.FeatureFlag

class FeatureFlagsResponse {

    @SerializedName("data")
    var data: List<FeatureFlag>? = null
}
