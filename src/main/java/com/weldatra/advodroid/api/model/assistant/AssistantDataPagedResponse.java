package com.weldatra.advodroid.api.model.assistant;

import java.util.List;

/** Landing rows of one page, with the meta that pages on. */
public class AssistantDataPagedResponse {
    public final List items;
    public final AssistantMeta meta;

    public AssistantDataPagedResponse(List items, AssistantMeta meta) {
        this.items = items;
        this.meta = meta;
    }
}
