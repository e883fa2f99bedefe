package app.submit.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.weldatra.gejc.android.googleplay.R;

import app.meldalix.SubmitContentType;
import app.util.AssetUtils;

/**
 * Picks media for the media post types (image, video, article) with the camera or the system
 * picker, and hands the picked file to its listener. Requests: camera 8761 (video 8765), picker
 * 8762 (video 8766).
 */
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

    static final int PICK_IMAGE = 8763;

    /** profile: asks the listener to open the system's image picker (an avatar; cropped square). */
    public void pickImage(boolean hasImage, app.FeedConstants.CropMode cropMode) {
        listener.startPickerActivity(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    public Context getContext() {
        return activity;
    }

    /** The message shown when a picked item can't be read. */
    public int getErrorResId() {
        return R.string.error_loading_image;
    }

    private boolean isVideo() {
        return contentType == SubmitContentType.VIDEO;
    }

    public void openCamera() {
        listener.launchIntent(new Intent(isVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE), isVideo() ? 8765 : 8761);
    }

    public void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(isVideo() ? "video/*" : "image/*");
        listener.launchIntent(intent, isVideo() ? 8766 : 8762);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // profile: a picked image goes to the listener
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            listener.onImageSelected(data.getData());
        }
        if (requestCode != 8761 && requestCode != 8762 && requestCode != 8765 && requestCode != 8766) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancelled();
        } else {
            getPicker().addUri(data == null ? null : data.getData());
        }
    }

    /** The picker the shared or chosen uris go to: each is copied to a file for the listener. */
    public Picker getPicker() {
        return uri -> listener.onContentPicked(uri == null ? null : AssetUtils.resolveFileUri(uri, activity));
    }

    public interface Picker {
        void addUri(Uri uri);
    }
}
