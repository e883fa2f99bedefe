package app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.weldatra.gejc.android.googleplay.R;

import java.io.File;

import timber.log.Timber;

/**
 * The current program's colours, each falling back to the app's own when the program names none
 * or an unreadable one, and where a program's downloaded theme and asset files live.
 */
public final class ThemeUtils {

    private static final String WALLPAPER = "wallpaper.jpg";
    private static final String BLURRED_WALLPAPER = "wallpaper_blurred.jpg";

    private static volatile String primaryColor;
    private static volatile String secondaryColor;
    private static volatile String themeColor;
    private static volatile String textColor;

    private ThemeUtils() {
    }

    /**
     * Takes the colours of the program now shown, as its theme gives them ("#RRGGBB"); null
     * clears one back to the app colour.
     */
    public static void setProgramColors(String primary, String secondary, String theme, String text) {
        primaryColor = primary;
        secondaryColor = secondary;
        themeColor = theme;
        textColor = text;
    }

    /** The program's primary (brand) colour. */
    public static int getPrimaryColor(Context context) {
        return color(context, primaryColor, R.color.colorPrimary);
    }

    /** The program's secondary colour, used for accents such as badges and the selected tab. */
    public static int getAccentColor(Context context) {
        return color(context, secondaryColor, R.color.colorAccent);
    }

    /** The colour of the program's header and toolbar. */
    public static int getThemeColor(Context context) {
        return color(context, themeColor, R.color.colorPrimary);
    }

    public static int getTextColor(Context context) {
        return color(context, textColor, R.color.core_text_color);
    }

    private static int color(Context context, String programColor, @ColorRes int fallback) {
        if (!TextUtils.isEmpty(programColor)) {
            try {
                return Color.parseColor(programColor.trim());
            } catch (IllegalArgumentException e) {
                Timber.w("Unreadable program colour %s", programColor);
            }
        }
        return ContextCompat.getColor(context, fallback);
    }

    /** The image at path, or null when there is none. */
    public static Drawable getBackgroundDrawable(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) return null;
        return Drawable.createFromPath(path);
    }

    public static void applyWindowBackground(Activity activity, Drawable drawable) {
        if (activity != null) activity.getWindow().setBackgroundDrawable(drawable);
    }

    public static String getWallpaperFileName() {
        return WALLPAPER;
    }

    public static String getBlurredWallpaperFileName() {
        return BLURRED_WALLPAPER;
    }

    /** Where a file of the program's theme (its wallpapers) is kept. */
    public static String getThemeFilePath(Context context, String fileName, String programIdentifier) {
        return new File(dir(context, "themes", programIdentifier), fileName).getPath();
    }

    /** Where one of the program's other downloaded assets (button images) is kept. */
    public static String getAssetFilePath(Context context, String fileName, String programIdentifier) {
        return new File(dir(context, "assets", programIdentifier), fileName).getPath();
    }

    /** The program's wallpaper: once it is on disk, the program's look can be shown. */
    public static File getProgramSkinFile(Context context, String programIdentifier) {
        return new File(getThemeFilePath(context, WALLPAPER, programIdentifier));
    }

    /** A failed download leaves an empty file behind; dropping it lets the app colours show. */
    public static void onWallpapersDownloaded(Context context, String programIdentifier) {
        for (String name : new String[]{WALLPAPER, BLURRED_WALLPAPER}) {
            File file = new File(getThemeFilePath(context, name, programIdentifier));
            if (file.isFile() && file.length() == 0 && !file.delete()) {
                Timber.w("Could not delete %s", file);
            }
        }
    }

    public static void removeWallpapers(Context context, String programIdentifier) {
        for (String name : new String[]{WALLPAPER, BLURRED_WALLPAPER}) {
            File file = new File(getThemeFilePath(context, name, programIdentifier));
            if (file.exists() && !file.delete()) Timber.w("Could not delete %s", file);
        }
    }

    private static File dir(Context context, String kind, String programIdentifier) {
        File dir = new File(new File(context.getFilesDir(), kind), programIdentifier);
        if (!dir.isDirectory() && !dir.mkdirs()) Timber.w("Could not create %s", dir);
        return dir;
    }

    private static volatile java.util.List<com.weldatra.advodroid.api.model.assistant.AssistantAssets> assets = java.util.Collections.emptyList();

    /** Keeps the assistant's assets from the bootstrap. */
    public static void saveAssets(java.util.List<com.weldatra.advodroid.api.model.assistant.AssistantAssets> list) {
        assets = list == null ? java.util.Collections.emptyList() : list;
    }
}
