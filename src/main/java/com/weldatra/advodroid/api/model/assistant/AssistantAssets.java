package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;

/** An asset the bootstrap names (a key and where to load it). */
public class AssistantAssets {
    @SerializedName("asset_key")
    public String assetKey;
    public String url;
}
