/*
 * Gson fills stickersList from "stickers"; the getter returns it as parsed, so it is null when
 * that key is missing.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel;

import java.util.List;

/** The program's stickers of one type. */
public class StickersResponse {
    @SerializedName("stickers") private List<StickerModel> stickersList;

    public List<StickerModel> getStickersList() { return stickersList; }
}
