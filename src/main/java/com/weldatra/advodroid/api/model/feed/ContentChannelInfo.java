/*
 * Holds the id and name of one channel an item is published in, filled by Gson and read-only
 * afterwards; Attributes keeps a list of these.
 */
package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A channel an item is published in. */
public class ContentChannelInfo implements Serializable {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
