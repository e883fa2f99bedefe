package app.core.base.config.options;

/** The user's role for submissions; a restricted role's posts wait for review as drafts. */
public final class SubmissionDraftFlags {
    public static final String PUBLISHER = "publisher";
    public static final String CHANNEL_CONTRIBUTOR = "channel_contributor";

    private SubmissionDraftFlags() {
    }

    public static boolean isRestricted(String role) {
        return !PUBLISHER.equals(role);
    }
}
