package com.weldatra.advodroid.api.model.assistant;

import app.client.android.content.list.card.base.AssistantItem;

import java.util.ArrayList;
import java.util.List;

/** A list of assistant items (search results among them). */
public class AssistantResponse {
    public List<AssistantItem> data;

    public List<AssistantItem> items() {
        return data == null ? new ArrayList<>() : data;
    }

    /** The items found for a search query. */
    public List<AssistantItem> items(String query) {
        return items();
    }
}
