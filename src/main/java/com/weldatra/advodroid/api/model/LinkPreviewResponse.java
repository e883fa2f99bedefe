/*
 * Read-only Gson model: fields are private with getters only, and each is null when its key is
 * absent.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/** A web page's preview: its address, image, title and description. */
public class LinkPreviewResponse {
    @SerializedName("url") private String url;
    /**
     * Gson accepts the image under either "image_url" or "imageUrl"; if both appear, the last one
     * read wins.
     */
    @SerializedName(value = "image_url", alternate = "imageUrl") private String imageUrl;
    @SerializedName("title") private String title;
    @SerializedName("description") private String description;

    public String getUrl() { return url; }
    public String getImageUrl() { return imageUrl; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
