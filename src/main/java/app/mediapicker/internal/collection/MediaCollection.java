package app.mediapicker.internal.collection;

import android.content.Context;

/** The media picked for a post (Matisse's selected-item collection); its members join with the media handlers. */
public class MediaCollection {
    private final Context context;

    public MediaCollection(Context context) {
        this.context = context;
    }
}
