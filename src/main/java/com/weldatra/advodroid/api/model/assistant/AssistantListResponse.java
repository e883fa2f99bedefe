package com.weldatra.advodroid.api.model.assistant;

import java.util.List;

/** A list of assistant messages (inbox, TLC) with its paging meta. */
public class AssistantListResponse {
    public List<AssistantMessageApiModel> data;
    public AssistantMeta meta;
}
