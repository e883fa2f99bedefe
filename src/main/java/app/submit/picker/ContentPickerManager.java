package app.submit.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.meldalix.SubmitContentType;

/** Picks media for the media post types (image, video, article) and hands them to its listener. */
public class ContentPickerManager {
    private final Activity activity;
    private final ContentPickerListener listener;
    private SubmitContentType contentType = SubmitContentType.UNKNOWN;

    public ContentPickerManager(Activity activity, ContentPickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setContentType(SubmitContentType contentType) {
        this.contentType = contentType;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The picker the shared uris go to. */
    public Picker getPicker() {
        return null;
    }

    public interface Picker {
        void addUri(Uri uri);
    }
}
