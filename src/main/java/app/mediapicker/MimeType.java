/*
 * Lists the image MIME types the picker can filter its media query by.
 */
package app.mediapicker;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of media the picker can list. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp");

    public final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /**
     * Returns a new set of all four constants on every call.
     */
    public static Set<MimeType> imageTypes() {
        return EnumSet.of(JPEG, PNG, GIF, WEBP);
    }
}
