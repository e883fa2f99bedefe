/*
 * Fetches the current program's channel list from the backend into the local table, and serves
 * paged list items, single channels and follow changes from that table. The Rx methods run their
 * blocking work on the io scheduler; setChannelFollowing runs on the caller's thread. getChannel
 * reads the table first and falls back to a full fetch when the row is absent.
 */
package app.assistant.content;

import androidx.paging.DataSource;

import com.android.volley.toolbox.RequestFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.SessionUtils;
import app.explore.mapper.ChannelItemFactory;
import app.explore.model.ChannelItem;
import app.remote.api.RemoteApi;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** {@link ChannelRepository} over the backend's channel list and Room's `contentChannel` table. */
public class ContentSourceImpl implements ChannelRepository {
    final RemoteApi api;
    final ApplicationDataBase db;

    @Inject
    public ContentSourceImpl(RemoteApi api, ApplicationDataBase db) {
        this.api = api;
        this.db = db;
    }

    @Override
    public Completable fetchChannels() {
        return Completable.fromAction(() -> {
            // The program id from the session is resolved by the API before it goes into the path.
            String path = "api/v1/programs/" + api.resolveProgramId(SessionUtils.getProgramId()) + "/channels";
            RequestFuture<JsonObject> future = RequestFuture.newFuture();
            // The future serves as both the success and the error listener, so get() below returns
            // the body or throws ExecutionException, which fails the Completable.
            api.get(path, JsonObject.class, future, future);
            List<ContentChannel> channels = new ArrayList<>();
            // Waits at most 30 seconds; a timeout throws and fails the Completable. Each element
            // of the "data" array becomes one channel.
            for (JsonElement item : future.get(30, TimeUnit.SECONDS).getAsJsonArray("data")) {
                JsonObject data = item.getAsJsonObject();
                // An entry without "attributes" still yields a channel, empty except for the id
                // set next.
                ContentChannel channel = data.has("attributes")
                        ? api.getGson().fromJson(data.get("attributes"), ContentChannel.class) : new ContentChannel();
                channel.setId(data.get("id").getAsString());
                channels.add(channel);
            }
            db.contentChannelDao().insertWithNewContentFlags(channels);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public DataSource.Factory<Integer, ChannelItem> getChannelDataSourceFactory(String location) {
        // Each stored row becomes an item whose position string is its sort index, e.g. sort index
        // 3 gives "3".
        return db.contentChannelDao().getChannelsPagingSource(SessionUtils.getProgramId())
                .map(channel -> ChannelItemFactory.createItem(channel, location, String.valueOf(channel.getSortIndex()), SessionUtils.getProfileId()));
    }

    @Override
    public Single<ContentChannel> getChannel(String channelId) {
        // Maybe.fromCallable completes empty when the DAO returns null, and it queries again on
        // every subscription.
        Maybe<ContentChannel> stored = Maybe.fromCallable(() -> db.contentChannelDao().getById(channelId));
        // The table is read first; only when that is empty are all channels fetched and the table
        // read again. If it is still empty, toSingle fails with NoSuchElementException.
        return stored.switchIfEmpty(fetchChannels().andThen(stored)).toSingle().subscribeOn(Schedulers.io());
    }

    @Override
    public void setChannelFollowing(String channelId, boolean following) {
        ContentChannel channel = db.contentChannelDao().getById(channelId);
        // Writes only on a real change, so a repeated follow doesn't count twice, e.g. 5 followers
        // → follow → 6 → follow again → still 6. An unknown id does nothing.
        if (channel != null && channel.getFollowingStatus() != following) {
            channel.setFollowingStatus(following);
            channel.setFollowerCount(channel.getFollowerCount() + (following ? 1 : -1));
            db.contentChannelDao().update(channel);
        }
    }
}
