/*
 * Gson fills feedItems from "data"; when that key is missing the getter returns a fresh empty
 * list, which is not stored back.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.ArrayList;
import java.util.List;

/** A page of feed items. */
public class FeedResponse {
    @SerializedName("data") private List<Feed> feedItems;

    public List<Feed> getFeedItems() {
        return feedItems != null ? feedItems : new ArrayList<>();
    }
}
