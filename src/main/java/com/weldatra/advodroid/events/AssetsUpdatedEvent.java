/*
 * Carries the identifier of the program whose assets changed; the value is fixed at construction.
 */
package com.weldatra.advodroid.events;

/** A program's downloaded assets changed. */
public class AssetsUpdatedEvent {
    private final String programIdentifier;

    public AssetsUpdatedEvent(String programIdentifier) {
        this.programIdentifier = programIdentifier;
    }

    public String getProgramIdentifier() {
        return programIdentifier;
    }
}
