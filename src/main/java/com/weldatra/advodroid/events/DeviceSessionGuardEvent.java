/*
 * Immutable event carrying one SessionGuardAction, set when constructed and read back through
 * getAction, with no other state.
 */
package com.weldatra.advodroid.events;

import app.FeedConstants.SessionGuardAction;

public class DeviceSessionGuardEvent {
    private final SessionGuardAction action;

    public DeviceSessionGuardEvent(SessionGuardAction action) {
        this.action = action;
    }

    public SessionGuardAction getAction() {
        return action;
    }
}
