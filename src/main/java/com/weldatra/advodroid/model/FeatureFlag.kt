package com.weldatra.advodroid.model

import com.google.gson.annotations.SerializedName

/** A feature flag of a program (`featureFlags` table); its attributes are embedded. */
class FeatureFlag {
    var primaryKey: String = ""
    @SerializedName("id")
    var id: String = ""
    @SerializedName("type")
    var type: String = ""
    var programIdentifier: String = ""
    @SerializedName("attributes")
    var attributes: FeatureFlagAttribute? = null

    companion object {
        const val FEATURE_FLAG_TABLE = "featureFlags"
    }
}
