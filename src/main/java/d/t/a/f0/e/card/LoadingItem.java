package d.t.a.f0.e.card;

import app.client.android.content.list.card.base.AssistantItem;

/** The spinner row at the end of a list that is loading its next page. */
public class LoadingItem extends AssistantItem {
}
