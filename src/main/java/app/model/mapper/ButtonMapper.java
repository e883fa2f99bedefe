/*
 * Compares each bootstrap item's type with the ItemCategory names, ignoring case, and turns each
 * match into a LandingCardRequest with that category and the item's endpoint string, in bootstrap
 * order.
 */
package app.model.mapper;

import app.assistant.landing.LandingCardRequest;
import app.model.ItemCategory;

import com.google.gson.JsonElement;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapRedux;

import java.util.ArrayList;
import java.util.List;

/** The landing's blocks from a bootstrap: one request per item whose type names a block. */
public class ButtonMapper {
    public List<LandingCardRequest> map(AssistantBootStrapRedux bootstrap) {
        List<LandingCardRequest> blocks = new ArrayList<>();
        // A bootstrap with no item list gives an empty list.
        if (bootstrap.assistantBootstrap == null) return blocks;
        for (AssistantBootStrapItem item : bootstrap.assistantBootstrap) {
            for (ItemCategory category : ItemCategory.values()) {
                if (category.name().equalsIgnoreCase(item.getType())) {
                    // Missing attributes or no endpoint key leave the request's endpoint null;
                    // items whose type matches no category add nothing.
                    JsonElement endpoint = item.getAttributes() == null ? null : item.getAttributes().get("endpoint");
                    blocks.add(new LandingCardRequest<>(category, endpoint == null ? null : endpoint.getAsString()));
                }
            }
        }
        return blocks;
    }
}
