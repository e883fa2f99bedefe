/*
 * Immutable event carrying one boolean, set when constructed and read through isUpdated.
 */
package com.weldatra.advodroid.events;

public class ProgramDataUpdatedEvent {
    private final boolean updated;

    public ProgramDataUpdatedEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
