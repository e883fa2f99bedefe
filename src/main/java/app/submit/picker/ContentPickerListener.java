package app.submit.picker;

import android.content.Intent;
import android.net.Uri;

/** Hears what a ContentPickerManager picked; the media handlers implement it. */
public interface ContentPickerListener {
    // submit: the media handlers' callbacks
    default void onCancelled() {
    }

    /** Starts the camera or the system picker for a result. */
    default void launchIntent(Intent intent, int requestCode) {
    }

    /** A picked or captured file (a file uri), or null when it could not be read. */
    default void onContentPicked(Uri uri) {
    }

    // profile: the avatar pickers' callbacks
    default void onImageSelected(android.net.Uri imageUri) {
    }

    default void onImageRemoved() {
    }

    default void startPickerActivity(android.content.Intent intent, int requestCode) {
    }
}
