/*
 * Builds one LandingCardItem per message, keyed by the message's id, tagged with the given
 * category and holding a one-element list of that message; a null list yields an empty result.
 */
package app.model.mapper;

import app.assistant.landing.LandingCardItem;
import app.model.ItemCategory;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One card per message of a landing block. */
public class LandingCardMapper {
    public List<LandingCardItem> map(List<AssistantMessageApiModel> data, ItemCategory category) {
        List<LandingCardItem> cards = new ArrayList<>();
        if (data != null) for (AssistantMessageApiModel m : data) cards.add(new LandingCardItem(category, m.getId(), Collections.singletonList(m)));
        return cards;
    }
}
