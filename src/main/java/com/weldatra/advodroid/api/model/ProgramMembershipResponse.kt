/*
 * Gson fills the one nullable property; it stays null when the response lacks
 * current_program_membership.
 */
package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.model.ProgramMembership

/** The user's current program membership. */
class ProgramMembershipResponse {
    @SerializedName("current_program_membership")
    var currentProgramMemberShip: ProgramMembership? = null
}
