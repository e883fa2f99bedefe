/*
 * Immutable event wrapping one ConnectionState. isConnected reduces it to a boolean that is true
 * only for ConnectionState.CONNECTED, so every other state reads as not connected.
 */
package com.weldatra.advodroid.events;

import app.core.base.network.status.ConnectionState;

/** The device's network connection came or went. */
public class ConnectivityChangeEvent {
    private final ConnectionState state;

    public ConnectivityChangeEvent(ConnectionState state) {
        this.state = state;
    }

    public ConnectionState getState() {
        return state;
    }

    public boolean isConnected() {
        return state == ConnectionState.CONNECTED;
    }
}
