/*
 * Immutable event pairing a tab name with the badge count to show on it. Both values are fixed at
 * construction and only read back through getters.
 */
package com.weldatra.advodroid.events;

/** A new badge count for one bottom-navigation tab. */
public class BottomNavCounterUpdateEvent {
    private final String tabName;
    private final int count;

    public BottomNavCounterUpdateEvent(String tabName, int count) {
        this.tabName = tabName;
        this.count = count;
    }

    public String getTabName() {
        return tabName;
    }

    public int getCount() {
        return count;
    }
}
