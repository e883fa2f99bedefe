package app.mobile.core.model.submission.item;

import com.google.gson.annotations.SerializedName;

/** One entry of an organization page's "items": the id and whether it is checked. */
public class SubmissionItemInfo {
    @SerializedName("id") private String id;
    @SerializedName("checked") private Boolean checked;

    public String getId() { return id; }

    public Boolean getChecked() { return checked; }
}
