/*
 * Checks SubmitContentType's mapping from label strings to constants, with unknown or null labels
 * giving UNKNOWN, and its file extensions, where only IMAGE and VIDEO return a non-empty one.
 */
package app.meldalix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SubmitContentTypeTest {

    @Test
    public void sharedImageLabelResolvesToImageAndUnknownLabelsToUnknown() {
        assertEquals(SubmitContentType.IMAGE, SubmitContentType.fromValue("image"));
        assertEquals(SubmitContentType.NOTE, SubmitContentType.fromValue("note"));
        assertEquals(SubmitContentType.UNKNOWN, SubmitContentType.fromValue("poll"));
        // Null needs no special case from the caller; it maps to UNKNOWN just as an unmatched
        // label does.
        assertEquals(SubmitContentType.UNKNOWN, SubmitContentType.fromValue(null));
    }

    @Test
    public void onlyImageAndVideoHaveAFileExtension() {
        assertEquals("jpg", SubmitContentType.IMAGE.getFileExtension());
        assertEquals("mp4", SubmitContentType.VIDEO.getFileExtension());
        // Kinds without a file extension return an empty string rather than null.
        assertEquals("", SubmitContentType.MULTIIMAGE.getFileExtension());
        assertEquals("", SubmitContentType.ARTICLE.getFileExtension());
    }
}
