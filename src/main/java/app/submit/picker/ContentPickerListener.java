package app.submit.picker;

import android.content.Intent;
import android.net.Uri;

/** Hears what a ContentPickerManager picked; the media handlers implement it. */
public interface ContentPickerListener {
    void onCancelled();

    /** Starts the camera or the system picker for a result. */
    void launchIntent(Intent intent, int requestCode);

    /** A picked or captured file (a file uri), or null when it could not be read. */
    void onContentPicked(Uri uri);
}
