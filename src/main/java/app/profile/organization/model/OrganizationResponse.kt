package app.profile.organization.model

import app.profile.model.UserProfile
import com.google.gson.annotations.SerializedName

/** One page of a profile's organization chart: the profiles under "data" and the paging links. */
class OrganizationResponse {
    @SerializedName("data")
    var data: List<UserProfile>? = null
    @SerializedName("links")
    var links: Map<String, String>? = null
    @SerializedName("items")
    var items: List<app.mobile.core.model.submission.item.SubmissionItemInfo>? = null
}
