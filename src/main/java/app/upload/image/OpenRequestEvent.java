package app.upload.image;

import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.events.AssistantEvent;

/** Posted when a tapped item carries a request to send for it being opened (e.g. marking it read). */
public class OpenRequestEvent {
    public final Request request;
    public final AssistantEvent.Source source;

    public OpenRequestEvent(Request request, AssistantEvent.Source source) {
        this.request = request;
        this.source = source;
    }
}
