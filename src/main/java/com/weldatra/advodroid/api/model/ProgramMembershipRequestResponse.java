package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.model.ProgramMembership;

import java.util.ArrayList;
import java.util.List;

/** The body of a program-membership update: the memberships to change. */
public class ProgramMembershipRequestResponse {
    @SerializedName("program_memberships")
    private final List<ProgramMembership> programMemberships = new ArrayList<>();

    public List<ProgramMembership> getProgramMemberships() {
        return programMemberships;
    }
}
