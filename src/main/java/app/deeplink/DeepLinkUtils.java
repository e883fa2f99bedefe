package app.deeplink;

import android.net.Uri;

import com.weldatra.advodroid.model.Program;

import java.util.List;

/** The two program-matching helpers ProgramSession uses on links of the form /(orgSlug)/(programSlug)/…. */
public final class DeepLinkUtils {
    private DeepLinkUtils() {
    }

    /** The program slug in a web link's path (its second segment), or null. */
    public static String getProgramSlug(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() >= 2 ? segments.get(1) : null;
    }

    /** True when the link is on the program's host and under its root path. */
    public static boolean matchesProgramUri(Program program, Uri uri) {
        if (program == null || program.getRootUrl() == null || uri.getHost() == null) return false;
        Uri root = Uri.parse(program.getRootUrl());
        String rootPath = program.getRootPath() != null ? program.getRootPath() : root.getPath();
        String path = uri.getPath() != null ? uri.getPath() : "";
        return uri.getHost().equalsIgnoreCase(root.getHost())
                && (rootPath == null || rootPath.isEmpty() || path.startsWith(rootPath));
    }
}
