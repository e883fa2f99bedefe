package com.weldatra.advodroid.api.model.assistant;

/** One assistant message. */
public class AssistantItemResponse {
    public AssistantMessageApiModel data;
}
