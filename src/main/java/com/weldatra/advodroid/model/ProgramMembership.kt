package com.weldatra.advodroid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's membership in a program: which program, as whom, and in what state. */
class ProgramMembership : Serializable {
    @SerializedName("program_id")
    var programId: String? = null
    @SerializedName("program_identifier")
    var programIdentifier: String? = null
    @SerializedName("profile_id")
    var profileId: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("private_profile_warning")
    private var privateProfileWarning: Boolean? = null

    fun setPrivateProfileWarning(warning: Boolean) {
        privateProfileWarning = warning
    }
}
