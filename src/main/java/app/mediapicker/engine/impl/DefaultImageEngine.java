package app.mediapicker.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Loads the picker's images: the list shows media by name, the preview draws each picked image at
 * the size asked (its own size when that is unknown), into its view or into a target that places it.
 */
public class DefaultImageEngine {
    public void load(Context context, int width, int height, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(size(width), size(height)).into(imageView);
    }

    public void load(Context context, int width, int height, ImageView imageView, Uri uri, CustomTarget<Drawable> target) {
        Glide.with(context).load(uri).override(size(width), size(height)).into(target);
    }

    /** A size that could not be read loads the image at its own size. */
    private static int size(int pixels) {
        return pixels > 0 ? pixels : Target.SIZE_ORIGINAL;
    }
}
