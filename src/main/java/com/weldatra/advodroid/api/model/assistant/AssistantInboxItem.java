/*
 * Holds one inbox row as Gson parses it: two requests supplied by the server, the button image and
 * text, and a tracking map.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.iaction.Request;

import java.util.Map;

/** A row of the assistant inbox. */
public class AssistantInboxItem {
    public Request action;
    @SerializedName("open_request")
    public Request openRequest;
    @SerializedName("button_image_url")
    public String buttonImageUrl;
    @SerializedName("inbox_item_text")
    public String inboxItemText;
    public String attribution;
    public String identifier;
    /**
     * Values are typed Object, so Gson picks each value's runtime type, and with default settings
     * numbers arrive as Double.
     */
    @SerializedName("tracking_context")
    public Map<String, Object> trackingContext;
}
