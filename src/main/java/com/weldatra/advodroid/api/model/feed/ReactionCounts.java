package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** How many reactions of each kind a feed item has. */
public class ReactionCounts implements Serializable {
    @SerializedName("like") private int likes;

    public int getLikes() { return likes; }
    public void setLikes(int likes) { this.likes = likes; }
}
