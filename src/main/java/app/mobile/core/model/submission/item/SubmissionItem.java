package app.mobile.core.model.submission.item;

/** One row of the submissions list; its members join with SubmissionRepository. */
public class SubmissionItem {
}
