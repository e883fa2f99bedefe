package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Files shipped in the app's assets, and quiet closing of streams. */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** The asset's text, or null when it can't be read. */
    public static String readAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Deletes a local file; a blank path or a missing file is left alone. */
    public static void deleteFile(String path) {
        if (path != null && !path.isEmpty()) new java.io.File(path).delete();
    }

    public static void deleteFiles(java.util.List<String> paths) {
        for (String path : paths) deleteFile(path);
    }

    /** A file uri for a picked item: a file uri as it is, a content uri copied into the cache folder. */
    public static android.net.Uri resolveFileUri(android.net.Uri uri, Context context) {
        if (uri == null || "file".equals(uri.getScheme()) || context == null) return uri;
        java.io.File file = new java.io.File(context.getCacheDir(), new java.io.File(String.valueOf(uri.getLastPathSegment())).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        return android.net.Uri.fromFile(file);
    }

    /** The local file a uri names (a file uri or a plain path), or null when there is none. */
    public static java.io.File fileFromUri(android.net.Uri uri) {
        if (uri == null || uri.getPath() == null || (uri.getScheme() != null && !"file".equals(uri.getScheme()))) return null;
        java.io.File file = new java.io.File(uri.getPath());
        return file.exists() ? file : null;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
