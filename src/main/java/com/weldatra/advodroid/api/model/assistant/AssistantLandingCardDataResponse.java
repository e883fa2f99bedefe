package com.weldatra.advodroid.api.model.assistant;

import java.util.List;

/** The cards of one landing block. */
public class AssistantLandingCardDataResponse {
    public List<AssistantMessageApiModel> data;
    public AssistantMeta meta;
}
