package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One image of a multi-image item. */
public class ImageUrl implements Serializable {
    @SerializedName("url") private String url;

    public String getUrl() { return url; }
}
