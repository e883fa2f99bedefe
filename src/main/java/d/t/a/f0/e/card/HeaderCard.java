package d.t.a.f0.e.card;

import app.client.android.content.list.card.base.AssistantItem;

/** The header row at the top of a content list. */
public class HeaderCard extends AssistantItem {
}
