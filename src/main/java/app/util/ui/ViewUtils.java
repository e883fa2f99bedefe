/*
 * View helpers used across screens. Keyboard calls go through the input method service, and
 * status-bar icon colour is set by toggling one flag on the decor view. setLoading keeps a single
 * progress bar on the activity's content view and finds it again by its tag on later calls. Errors
 * become long toasts through ToastUtils and can then finish the activity. Images are written to
 * the cache directory; blurAndSave blurs by drawing into a tiny bitmap and scaling it back up.
 */
package app.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.gejc.android.googleplay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

/** View helpers: keyboard, tint, sizes, status-bar icons, the activity's loading overlay and error messages. */
public final class ViewUtils {

    /**
     * Marks the progress bar that setLoading adds, so later calls find and reuse that one view
     * instead of stacking new ones.
     */
    private static final String LOADING_TAG = "view_utils_loading";
    /** Side of the bitmap a blurred background is drawn at before it is scaled back up. */
    private static final int BLUR_SIZE = 24;

    private ViewUtils() {
    }

    /**
     * With nothing focused, the decor view's window token is used, which still lets the keyboard
     * close.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        hideSoftKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) return;
        // Focus comes first because the input method shows the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Tints the drawable itself (callers mutate() first when it is shared) and returns it. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable != null) drawable.setTint(color);
        return drawable;
    }

    public static int dpToPx(float dp, Context context) {
        // Without a context, the system's display metrics are used. For example, 16 dp at density
        // 2.0 gives 32 px.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The full header: the status bar plus the action bar. */
    public static int getHeaderHeight(Context context) {
        // The styled attribute array is recycled right after reading; the action bar size is 0
        // when the theme does not define it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBar = a.getDimensionPixelSize(0, 0);
        a.recycle();
        // The status bar height is looked up by name in the platform's resources and adds nothing
        // when the lookup returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return actionBar + (id > 0 ? context.getResources().getDimensionPixelSize(id) : 0);
    }

    public static void setHeight(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params yet gets new ones that fill the parent's width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Sets the background and keeps the view's padding, which a new background would otherwise
     * replace with its own; a non-null padding is applied instead.
     */
    public static void setBackgroundDrawable(View view, Drawable drawable, Rect padding) {
        if (view == null) return;
        // Padding is read before setBackground, which can replace it with the drawable's own
        // padding.
        Rect keep = padding != null ? padding
                : new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        view.setBackground(drawable);
        view.setPadding(keep.left, keep.top, keep.right, keep.bottom);
    }

    /** Light (white) icons, for a dark status bar. */
    public static void useLightStatusBarIcons(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /** Dark icons, for a light status bar. */
    public static void useDarkStatusBarIcons(Activity activity) {
        setLightStatusBar(activity, true);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the other system UI flags are kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Shows or hides a progress indicator over the activity's content. */
    public static void setLoading(Activity activity, boolean loading) {
        if (activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        View overlay = content.findViewWithTag(LOADING_TAG);
        // The bar is created only when showing and none exists, centred over the content. Hiding
        // before any show does nothing.
        if (overlay == null && loading) {
            overlay = new ProgressBar(activity);
            overlay.setTag(LOADING_TAG);
            content.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Hiding uses GONE, so the bar stays attached for the next show.
        if (overlay != null) overlay.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Ends a screen that has been closed, such as the full-screen player. */
    public static void onActivityClosed(Activity activity) {
        // Does nothing when the activity is already finishing, so the activity is not finished
        // twice.
        if (activity != null && !activity.isFinishing()) activity.finish();
    }

    public static void showNetworkError(Activity activity, boolean finishActivity) {
        showError(activity, R.string.core_error_network, finishActivity);
    }

    public static void showOfflineError(Activity activity, boolean finishActivity) {
        showError(activity, R.string.core_error_offline, finishActivity);
    }

    public static void showGenericError() {
        ToastUtils.showToast(WeldaTraApplication.getAppContext(), R.string.core_error_generic, Toast.LENGTH_LONG);
    }

    /**
     * The toast uses the application context, so it stays on screen after the activity finishes.
     */
    private static void showError(Activity activity, @StringRes int message, boolean finishActivity) {
        if (activity == null) return;
        ToastUtils.showToast(activity, message, Toast.LENGTH_LONG);
        if (finishActivity) activity.finish();
    }

    /** A new empty file for an image in the app's cache. */
    public static File createImageTempFile(Context context, String name) throws IOException {
        File dir = new File(context.getCacheDir(), "images");
        // An existing directory is reused. A failed mkdirs becomes an IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File file = new File(dir, name + ".png");
        // An existing file of the same name is returned as it is, with its old content kept until
        // a caller overwrites it.
        if (!file.exists() && !file.createNewFile()) throw new IOException("Cannot create " + file);
        return file;
    }

    public static void saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Draws the drawable small and scales it back to its size, which blurs it, saves it as
     * blurred_&lt;id&gt;.jpg in the cache and returns the path, or null when that fails.
     */
    public static String blurAndSave(Context context, Drawable drawable, String id) {
        if (context == null || drawable == null) return null;
        // Sizes of at least 1 guard drawables with no intrinsic size, which report -1. This also
        // keeps the division below from dividing by zero.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // The small bitmap is 24 px wide and keeps the aspect ratio. For example, 600x300 gives
        // 24x12, which is then scaled back to 600x300, and the filtering smooths away detail.
        Bitmap small = Bitmap.createBitmap(BLUR_SIZE, Math.max(1, BLUR_SIZE * height / width), Bitmap.Config.ARGB_8888);
        // The drawable's bounds are copied and restored after drawing, so wherever else it is
        // displayed it keeps its layout.
        Rect bounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, small.getWidth(), small.getHeight());
        drawable.draw(new Canvas(small));
        drawable.setBounds(bounds);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        File file = new File(context.getCacheDir(), "blurred_" + id + ".jpg");
        // Saved as JPEG at quality 85 under a name built from id, so a later call with the same id
        // overwrites the file.
        try (OutputStream out = new FileOutputStream(file)) {
            blurred.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Timber.w(e, "Could not save the blurred image");
            return null;
        }
    }
}
