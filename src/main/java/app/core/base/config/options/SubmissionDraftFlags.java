package app.core.base.config.options;

/** The user's role for submissions; a restricted role's posts wait for review as drafts. */
public final class SubmissionDraftFlags {
    public static final String PUBLISHER = "publisher";
    public static final String CHANNEL_CONTRIBUTOR = "channel_contributor";
    public static final String COMPLETE = "complete";
    public static final SubmissionDraftFlags FLAGS = new SubmissionDraftFlags();

    private SubmissionDraftFlags() {
    }

    public static boolean isRestricted(String role) {
        return !PUBLISHER.equals(role);
    }

    /** A draft's state as stored in the profile ("complete" once finished). */
    public String fromValue(String state) {
        return state;
    }

    public boolean isComplete(String state) {
        return COMPLETE.equals(state);
    }
}
