/*
 * Returns a one-element list: a SERVICES LandingItem labelled with the subject type's label,
 * holding the subject's buttons as ButtonItemModel rows in their original order.
 */
package app.model.mapper;

import app.assistant.landing.ButtonItemModel;
import app.assistant.landing.LandingItem;
import app.model.ItemCategory;
import app.types.SubjectType;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import java.util.ArrayList;
import java.util.List;

/** The services block: its subject's buttons, under the subject type's label. */
public class ServicesMapper {
    public List<LandingItem> map(AssistantMessageApiModel data, SubjectType type) {
        List<ButtonItemModel> rows = new ArrayList<>();
        // A subject with no button list still yields the SERVICES item, with an empty row list.
        if (data.subject.getButtons() != null) for (ApiButtonModel b : data.subject.getButtons()) rows.add(new ButtonItemModel(b));
        List<LandingItem> items = new ArrayList<>();
        items.add(new LandingItem<>(ItemCategory.SERVICES, type.getLabel(), rows));
        return items;
    }
}
