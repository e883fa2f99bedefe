package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.model.Program

/** A list of programs under "programs". */
class ProgramsResponse {
    @SerializedName("programs")
    var programs: List<Program>? = null
}
