package com.weldatra.advodroid.events;

/** Asks for the copy dialog for a card's text. */
public class CopyDialogShowEvent {
    private final String text;

    public CopyDialogShowEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
