package com.weldatra.advodroid.events;

import androidx.annotation.StringRes;

/** A post could not be opened because it is not published; message says why. */
public class PostNotPublishedEvent {
    @StringRes
    private final int message;

    public PostNotPublishedEvent(@StringRes int message) {
        this.message = message;
    }

    @StringRes
    public int getMessage() {
        return message;
    }
}
