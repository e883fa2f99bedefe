/*
 * Every request starts from Glide.with(context), as a Drawable request or, via loadBitmap, a
 * Bitmap request. A LoadCallback is attached in one of two ways. It is a RequestListener when the
 * caller gets the builder back, or part of a DrawableImageViewTarget when the request goes
 * straight into an ImageView. The listener returns false, so Glide still hands the result or error
 * on to the target.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/** Glide requests for the app's images, with an optional LoadCallback. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestBuilder<Drawable> load(Context context, String url) {
        return Glide.with(context).load(url);
    }

    /**
     * The builder comes back unstarted, so the callback fires only after the caller calls into().
     * onLoadCleared is never reported on this path, because a RequestListener has no clear step.
     */
    public static RequestBuilder<Drawable> load(Context context, String url, LoadCallback<Drawable> callback) {
        return load(context, url).listener(listener(callback));
    }

    /**
     * No callback here; Glide uses its default ImageView target.
     */
    public static void load(Context context, String url, ImageView imageView) {
        load(context, url).into(imageView);
    }

    public static RequestBuilder<Bitmap> loadBitmap(Context context, String url) {
        return Glide.with(context).asBitmap().load(url);
    }

    public static void loadImage(Context context, String url, ImageView imageView, LoadCallback<Drawable> callback) {
        load(context, url).into(target(imageView, callback));
    }

    public static void loadImage(Context context, RequestOptions options, String url, ImageView imageView,
                                 LoadCallback<Drawable> callback) {
        load(context, url).apply(options).into(target(imageView, callback));
    }

    public static void loadWithPlaceholder(Context context, String url, int placeholderRes, ImageView imageView,
                                           LoadCallback<Drawable> callback) {
        load(context, url).placeholder(placeholderRes).into(target(imageView, callback));
    }

    public static void loadWithOptions(Context context, RequestOptions options, String url, ImageView imageView,
                                       LoadCallback<Drawable> callback) {
        // Same request as the options overload of loadImage, with the arguments passed through in
        // the same order.
        loadImage(context, options, url, imageView, callback);
    }

    /** Shows the image in imageView and tells the callback when it is loaded, failed or cleared. */
    private static DrawableImageViewTarget target(ImageView imageView, LoadCallback<Drawable> callback) {
        return new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The super call puts the drawable into the view first, so the image is already
                // showing when onLoaded runs.
                super.onResourceReady(resource, transition);
                callback.onLoaded();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Super shows the error drawable, if the request set one, before the callback is
                // told.
                callback.onLoadFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
                // Runs when the request is cleared, for example when the view is reused for
                // another load, after super has put the placeholder in the view.
                callback.onLoadCleared();
            }
        };
    }

    private static <T> RequestListener<T> listener(LoadCallback<T> callback) {
        // Both steps return false, which marks the event as not consumed, so Glide still passes
        // the resource or error to the target as usual.
        return new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                callback.onLoadFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                callback.onLoaded();
                return false;
            }
        };
    }
}
