package com.weldatra.advodroid.events;

/** An assistant event of one type, with a payload whose meaning depends on the type. */
public class AssistantEvent<T> {
    public enum Type { NAVIGATION, NOTIFICATION_DISMISS, INBOX_NOTIFICATION }

    /** Where an open request came from. */
    public enum Source { INBOX_NOTIFICATION }

    /** The state an acknowledged item moves to. */
    public enum Status { TODO }

    private final Type eventType;
    private final T payload;

    public AssistantEvent(Type eventType, T payload) {
        this.eventType = eventType;
        this.payload = payload;
    }

    public Type getEventType() {
        return eventType;
    }

    public T getPayload() {
        return payload;
    }
}
