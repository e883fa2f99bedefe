package com.weldatra.advodroid.common;

import com.weldatra.advodroid.model.ProgramMembership;

import app.SessionUtils;

/** Keeps the member's current program as the session's program. */
public final class MembershipStore {
    private MembershipStore() {
    }

    public static void saveMembership(ProgramMembership membership) {
        SessionUtils.setProgramId(membership.getProgramId());
        SessionUtils.setProgramIdentifier(membership.getProgramIdentifier());
    }
}
