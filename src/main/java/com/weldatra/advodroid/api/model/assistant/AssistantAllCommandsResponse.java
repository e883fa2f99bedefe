/*
 * Gson fills items from "data"; nothing defaults it, so it is null when that key is missing.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import java.util.List;

/** Every command the assistant offers. */
public class AssistantAllCommandsResponse {
    @com.google.gson.annotations.SerializedName("data")
    public List<ApiButtonModel> items;
}
