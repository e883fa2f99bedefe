/*
 * Gson envelope unwrapping the "data" object into one ProfileData, else null.
 */
package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

import app.profile.model.ProfileData

class ProfileDataResponse {
    @SerializedName("data")
    var data : ProfileData? = null
}
