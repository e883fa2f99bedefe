/*
 * Event with no fields, so receiving its type is the whole message.
 */
package com.weldatra.advodroid.events;

public class NoNetworkEvent {
}
