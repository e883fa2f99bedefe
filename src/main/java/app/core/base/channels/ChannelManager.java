/*
 * Keeps the current program's content channels in memory once they are loaded from the backend,
 * and finds one by id. loadChannels builds a new list and swaps it in whole, so readers of
 * getChannels see either the old list or the complete new one.
 */
package app.core.base.channels;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldatra.advodroid.api.model.ContentChannel;

import java.util.ArrayList;
import java.util.List;

import app.SessionUtils;
import app.remote.api.RemoteApi;

/** The current program's content channels a post can go to, loaded from the backend and kept in memory. */
public class ChannelManager {
    private final RemoteApi api;
    /**
     * Empty until the first successful load, and left as it was when a load fails.
     */
    private volatile List<ContentChannel> channels = new ArrayList<>();

    public ChannelManager(RemoteApi api) {
        this.api = api;
    }

    public List<ContentChannel> getChannels() {
        return channels;
    }

    /**
     * Linear search that returns null when no channel matches, including for a null id.
     */
    public ContentChannel getChannel(String id) {
        for (ContentChannel channel : channels) {
            if (channel.getId().equals(id)) return channel;
        }
        return null;
    }

    /** Fetches the program's channels; onLoaded or onError runs on the main thread. */
    public void loadChannels(Runnable onLoaded, Runnable onError) {
        String path = "api/v1/programs/" + api.resolveProgramId(SessionUtils.getProgramId()) + "/channels";
        api.get(path, JsonObject.class, (JsonObject response) -> {
            List<ContentChannel> loaded = new ArrayList<>();
            for (JsonElement item : response.getAsJsonArray("data")) {
                JsonObject data = item.getAsJsonObject();
                ContentChannel channel = new ContentChannel();
                channel.setId(data.get("id").getAsString());
                JsonObject attributes = data.getAsJsonObject("attributes");
                // Each entry must carry an id; the name is set only when its attributes hold one.
                if (attributes != null && attributes.has("name")) channel.setName(attributes.get("name").getAsString());
                loaded.add(channel);
            }
            channels = loaded;
            onLoaded.run();
        }, error -> onError.run());
    }
}
