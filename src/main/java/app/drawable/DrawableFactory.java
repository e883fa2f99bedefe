package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.SessionUtils;
import app.ThemeUtils;
import io.reactivex.Maybe;

/** Builds the profile screen's drawables; SessionModule hands out a new one per injection. */
public class DrawableFactory {
    /** The program's wallpaper, read when subscribed; empty when the program has none. */
    public Maybe<Drawable> load(Context context) {
        return Maybe.fromCallable(() -> ThemeUtils.getBackgroundDrawable(context, SessionUtils.getBackgroundImage()));
    }
}
