package com.weldatra.advodroid.events;

/** The outcome of a submission, with an optional message for the user. */
public class SubmitContentEvent {
    public enum Status { SUCCESS, DISCARD_IN_PROGRESS, IMAGE_DELETED_ON_DEVICE }

    private final String message;
    private final Status status;

    public SubmitContentEvent(Status status) {
        this(null, status);
    }

    public SubmitContentEvent(String message, Status status) {
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }
}
