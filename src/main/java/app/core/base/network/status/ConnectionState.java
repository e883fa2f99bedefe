/*
 * Two network states: connected or disconnected.
 */
package app.core.base.network.status;

public enum ConnectionState { CONNECTED, DISCONNECTED }
