package d.t.a.f0.e.card;

import com.weldatra.advodroid.api.model.ApiButtonModel;

/** A link item: title, description and the button that opens it. */
public class LinkCard extends FeedCard {
    public ApiButtonModel button;
}
