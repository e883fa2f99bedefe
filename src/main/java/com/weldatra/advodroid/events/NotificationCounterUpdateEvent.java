/*
 * Immutable event carrying one int count, read back through the accessor count() rather than a
 * getter.
 */
package com.weldatra.advodroid.events;

/** The unread assistant notification count. */
public class NotificationCounterUpdateEvent {
    private final int count;

    public NotificationCounterUpdateEvent(int count) {
        this.count = count;
    }

    public int count() {
        return count;
    }
}
