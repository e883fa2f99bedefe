package app.mobile.core.model.submission.item;

/** One row of the submissions list; its members join with SubmissionRepository. */
public class SubmissionItem {
    public final String id;
    public final boolean checked;
    public SubmissionItemInfo info;

    public SubmissionItem(String id, boolean checked) {
        this.id = id;
        this.checked = checked;
    }

    public void setInfo(SubmissionItemInfo info) { this.info = info; }
}
