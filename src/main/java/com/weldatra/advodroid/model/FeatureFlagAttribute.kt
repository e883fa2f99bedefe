/*
 * A flag's key, value and program id, each filled by Gson from its snake_case JSON field.
 */
package com.weldatra.advodroid.model

import com.google.gson.annotations.SerializedName

class FeatureFlagAttribute {
    @SerializedName("key")
    var key: String? = null
    @SerializedName("value")
    var value: String? = null
    @SerializedName("program_id")
    var programId: String? = null
}
