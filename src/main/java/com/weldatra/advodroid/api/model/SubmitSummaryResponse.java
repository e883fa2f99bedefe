/*
 * Five lists, one per submission state, each read through of(), so a state missing from the JSON
 * reads as an empty list.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.ArrayList;
import java.util.List;

/** The user's submissions, grouped by state. */
public class SubmitSummaryResponse {
    @SerializedName("drafts") private List<Feed> drafts;
    @SerializedName("published") private List<Feed> published;
    @SerializedName("pending") private List<Feed> pending;
    @SerializedName("archived") private List<Feed> archived;
    @SerializedName("scheduled") private List<Feed> scheduled;

    /**
     * For a null list it returns a new empty list each call without storing it, so adding to that
     * result changes nothing here.
     */
    private static List<Feed> of(List<Feed> list) {
        return list != null ? list : new ArrayList<>();
    }

    public List<Feed> getDrafts() { return of(drafts); }
    public List<Feed> getPublished() { return of(published); }
    public List<Feed> getPending() { return of(pending); }
    public List<Feed> getArchived() { return of(archived); }
    public List<Feed> getScheduled() { return of(scheduled); }

    /**
     * True only when all five lists are empty or missing; for example drafts missing and published
     * holding two items gives false, while all five missing gives true.
     */
    public boolean isSummaryResponseEmpty() {
        return of(drafts).isEmpty() && of(published).isEmpty() && of(pending).isEmpty()
                && of(archived).isEmpty() && of(scheduled).isEmpty();
    }
}
