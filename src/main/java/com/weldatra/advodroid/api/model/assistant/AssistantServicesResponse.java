package com.weldatra.advodroid.api.model.assistant;

/** The services block: a message whose subject type says how its buttons are shown. */
public class AssistantServicesResponse {
    public AssistantMessageApiModel data;
    public AssistantMeta meta;
}
