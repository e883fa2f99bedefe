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
        // profile: a picked image goes to the listener
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            listener.onImageSelected(data.getData());
        }
    }

    static final int PICK_IMAGE = 8761;

    /** profile: asks the listener to open the system's image picker (an avatar; cropped square). */
    public void pickImage(boolean hasImage, app.FeedConstants.CropMode cropMode) {
        listener.startPickerActivity(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    /** The picker the shared uris go to. */
    public Picker getPicker() {
        return null;
    }

    public interface Picker {
        void addUri(Uri uri);
    }
}
