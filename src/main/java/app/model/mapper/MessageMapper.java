/*
 * Makes one INBOX LandingItem per message, keyed by its id and holding its subject's inbox items;
 * a message without a subject gets null items, and a null list yields an empty result.
 */
package app.model.mapper;

import app.assistant.landing.LandingItem;
import app.model.ItemCategory;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import java.util.ArrayList;
import java.util.List;

/** Each message as an inbox row holding its inbox items. */
public class MessageMapper {
    public List<LandingItem> map(List<AssistantMessageApiModel> messages) {
        List<LandingItem> rows = new ArrayList<>();
        if (messages != null) for (AssistantMessageApiModel m : messages)
            rows.add(new LandingItem<>(ItemCategory.INBOX, m.getId(), m.subject == null ? null : m.subject.inboxItems));
        return rows;
    }
}
