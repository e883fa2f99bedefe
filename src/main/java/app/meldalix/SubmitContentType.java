/*
 * Content types a submission can have, each with a label used to match stored job types and to
 * look a type up.
 */
package app.meldalix;

import org.apache.commons.lang3.StringUtils;

public enum SubmitContentType {
    UNKNOWN("unknown"),
    IMAGE("image"),
    /**
     * Shares the label "image" with IMAGE, so fromValue("image") returns IMAGE, the earlier one in
     * declaration order, and never this type.
     */
    MULTIIMAGE("image"),
    ARTICLE("article"),
    LINK("link"),
    VIDEO("video"),
    NOTE("note");

    public String label;

    SubmitContentType(String label) {
        this.label = label;
    }

    /**
     * Scans in declaration order and returns the first type whose label matches; a null or
     * unmatched label yields UNKNOWN.
     */
    public static SubmitContentType fromValue(String label) {
        for (SubmitContentType latest : SubmitContentType.values()) {
            if (StringUtils.equals(latest.label, label))
                return latest;
        }
        return SubmitContentType.UNKNOWN;
    }

    /**
     * Only IMAGE and VIDEO have file extensions; all other types, MULTIIMAGE included, get an
     * empty string.
     */
    public String getFileExtension() {
        switch (this) {
            case IMAGE:
                return "jpg";
            case VIDEO:
                return "mp4";
        }
        return "";
    }

    public String getLabel() {
        return label;
    }

    /** The name analytics events carry for this type. */
    public String trackingName() {
        return label;
    }
}
