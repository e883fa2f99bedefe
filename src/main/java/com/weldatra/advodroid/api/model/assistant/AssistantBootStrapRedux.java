/*
 * Five public lists: deeplinkRoutes, assistantBootstrap and emptyInboxActions map snake_case keys,
 * while actions and assets carry no key annotation. Any list whose key is missing stays null.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The assistant's bootstrap for a program: what AssistantRepository.bootstrap stores. */
public class AssistantBootStrapRedux {
    public List<AssistantActions> actions;
    @SerializedName("deeplink_routes")
    public List<AssistantDeeplinkRoute> deeplinkRoutes;
    @SerializedName("bootstrap")
    public List<AssistantBootStrapItem> assistantBootstrap;
    public List<AssistantAssets> assets;
    @SerializedName("empty_inbox_actions")
    public List<AssistantEmptyInboxAction> emptyInboxActions;
}
