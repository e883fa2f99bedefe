package app.assistant.content;

import androidx.paging.DataSource;

import com.weldatra.advodroid.api.model.ContentChannel;

import app.explore.model.ChannelItem;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The program's content channels: fetched from the backend into the `contentChannel` table, read
 * back one by one, and their follow state kept there.
 */
public interface ChannelRepository {
    Completable fetchChannels();

    /** The stored channels, paged, as the explore list's items at this location. */
    DataSource.Factory<Integer, ChannelItem> getChannelDataSourceFactory(String location);

    /** The stored channel, fetched first when absent; NoSuchElementException when there is none. */
    Single<ContentChannel> getChannel(String channelId);

    /** Stores the follow state of a channel (the backend hears of it through FollowChannelJob). */
    void setChannelFollowing(String channelId, boolean following);
}
