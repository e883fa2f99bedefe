// Stands in for the YouTube Android Player API's YouTubeInitializationResult (the API is not
// served): why a player could not start, and whether the user can fix it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    /** The YouTube app is missing; the user can install it. */
    SERVICE_MISSING,
    /** The player cannot run here and the user cannot change that. */
    INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /** A dialog telling the user what to do; here it only explains the error. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube player can't start here (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
