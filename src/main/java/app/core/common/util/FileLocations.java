/*
 * Gives the app's private cache directory from a context, either as a File or as its path string.
 */
package app.core.common.util;

import android.content.Context;

import java.io.File;

/** Where the app keeps its own files. */
public final class FileLocations {
    private FileLocations() {
    }

    public static File getCacheDirFile(Context context) {
        return context.getCacheDir();
    }

    public static String getCacheDirPath(Context context) {
        return getCacheDirFile(context).getPath();
    }
}
