/*
 * Keeps the local feed tables in step with remote results. Each fetch method runs a remote search
 * Single, passes the list through FeedFilter2.filterFeeds and saves the filtered list in a
 * Completable.fromAction on the io scheduler. storeFeeds chooses between inserting the whole list
 * and inserting for one channel or tag, and some paths then clear the channel's new-content flag.
 * The first-feed Singles bypass the database and block on the remote call, while deletions and
 * reads go straight to the DAOs on the caller's thread.
 */
package app.feed.repository;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import app.SessionUtils;

import app.feed.image.FeedFilter2;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

/**
 * Feed 数据仓库：协调远程数据源与本地数据库
 * 作用：
 * - 封装远程请求（FeedRemoteSource）与本地存储
 * - 统一管理频道 Feed 的拉取、落库、删除与查询
 * 线程策略：
 * - 落库操作通过 Completable 在调度器上异步执行
 */
@Singleton
public class FeedRepository {
    public final ApplicationDataBase database;// 本地数据库：持久化 Feed 与频道信息
    public final FeedRemoteSource remoteSource;// 远程数据源：负责网络请求

    @Inject
    public FeedRepository(ApplicationDataBase database, FeedRemoteSource remoteSource) {
        this.database = database;
        this.remoteSource = remoteSource;
    }


    /**
     * Feeds are written before the flag is cleared, so if storing throws, the channel keeps its
     * new-content mark. The tag is always null on this path.
     */
    private void saveFeedsAndMarkChannel(List<Feed> feeds, boolean refresh, String channelId) {
        storeFeeds(feeds, refresh, null, channelId);// 存储 Feed
        clearChannelNewContent(channelId);// 清除频道的 newContent 标识
    }

    /**
     * Both subscribeOn and observeOn use io, so the save and whatever the caller chains after it
     * stay off the main thread.
     */
    private CompletableSource saveFeedsAndMarkChannelAsync(boolean refresh, String channelId, List<Feed> items) {
        return Completable.fromAction(() -> saveFeedsAndMarkChannel(items, refresh, channelId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Stores with a null channel id, so on the non-refresh path only the tag scopes the insert.
     * Example: an empty list with channelId null or "" throws, while an empty list with channelId
     * "c1" still reaches storeFeeds.
     */
    private void saveChannelFeeds(List<Feed> feeds, String channelId, boolean refresh, String tag) {
        // 返回为空时，按 channelId 的检查结果决定是否抛出异常
        if (feeds.isEmpty() && StringUtils.isEmpty(channelId)) {
            throw new NoSuchElementException();
        }
        storeFeeds(feeds, refresh, tag, null);
    }

    private CompletableSource saveChannelFeedsAsync(String channelId, boolean refresh, String tag, List<Feed> items) {
        return Completable.fromAction(() -> saveChannelFeeds(items, channelId, refresh, tag))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Unlike saveChannelFeeds, any empty list fails here, whatever the channel. A non-empty list
     * is inserted for the parent channel without refresh, and then the flag is cleared.
     */
    private void saveNonEmptyFeeds(List<Feed> feeds, String parentChannelId) {
        if (feeds.isEmpty()) {
            throw new NoSuchElementException();
        }
        storeFeeds(feeds, false, null, parentChannelId);
        clearChannelNewContent(parentChannelId);
    }

    private CompletableSource saveNonEmptyFeedsAsync(String channelId, List<Feed> feeds) {
        return Completable.fromAction(() -> saveNonEmptyFeeds(feeds, channelId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    // 阻塞获取远程结果，只发出第一条；没有结果时抛出 NoSuchElementException
    private void loadFirstFeed(String channelId, boolean featured, SingleEmitter<Feed> emitter) {
        // blockingGet holds the subscribing thread for the whole request and rethrows a remote
        // error, which Single.create turns into onError. The featured argument reaches
        // observeFeeds as its refresh flag.
        List<Feed> result = remoteSource.observeFeeds(channelId, featured).blockingGet();
        if (result == null || result.isEmpty()) {
            throw new NoSuchElementException();
        }
        emitter.onSuccess(result.get(0));
    }


    /**
     * With refresh true, insertAll runs and both tagFilter and channelId are ignored. With refresh
     * false, both go to insertForChannel, and either may be null.
     */
    public void storeFeeds(final List<Feed> items, boolean refresh, String tagFilter, String channelId) {
        if (refresh) {
            database.feedDao().insertAll(items);
        } else {
            database.feedDao().insertForChannel(items, tagFilter, channelId);
        }
    }

    public void removeChannels(List<String> channelsIds) {
        database.deleteChannels(channelsIds);
    }

    /**
     * A missing channel is a silent no-op. Otherwise the flag is changed by reading the row,
     * setting it on the object and writing the row back.
     */
    public final void clearChannelNewContent(String channelId) {
        ContentChannel channel = database.contentChannelDao().getById(channelId);
        if (channel != null) {
            channel.setNewContent(false);
            database.contentChannelDao().update(channel);
        }
    }

    public void updateFeeds(final List<Feed> items) {
        database.feedDao().updateAll(items);
    }

    /**
     * A non-null userId deletes only that user's rows for the current SessionUtils session id,
     * while null deletes every row in the feed table.
     */
    public void deleteFeeds(String userId) {
        if (null != userId) {
            database.feedDao().deleteForUser(userId, SessionUtils.getSessionId());
        } else {
            database.feedDao().deleteAll();
        }
    }

    public void deleteChannelFeeds(String channelId) {
        database.feedDao().deleteByChannel(channelId);
    }

    /**
     * featured is true for any non-empty tag: "top" gives true, and null or "" gives false; that
     * flag drives the filter. The filtered list then goes through saveChannelFeedsAsync, whose
     * empty-list check can end the Completable with NoSuchElementException.
     */
    public Completable fetchChannelFeeds(String channelId, String tag) {
        boolean featured = StringUtils.isNotEmpty(tag);
        return remoteSource.observeChannelFeedsSearch(channelId, null, null, tag)
                .toObservable()
                .flatMap(source -> Observable.just(FeedFilter2.filterFeeds(source, featured, channelId, null)))
                .flatMapCompletable(filteredFeedList -> saveChannelFeedsAsync(tag, featured, channelId, filteredFeedList));
    }

    /**
     * 拉取频道 Feed 并存储，再清除频道的新内容标识。
     * @param channelId 频道 ID
     * @return Completable，结果为空时以 NoSuchElementException 结束
     */
    public Completable fetchFeedsByTag(String channelId) {
        // The channel id fills the search's query slot, with source and filter null. The filter
        // runs with featured false and the channel id as its last argument.
        return remoteSource.observeChannelFeedsSearch(null, channelId, null, null)
                .toObservable()
                .flatMap(source -> Observable.just(FeedFilter2.filterFeeds(source, false, null, channelId)))
                .flatMapCompletable(items -> saveNonEmptyFeedsAsync(channelId, items));
    }

    /**
     * 获取第一个 Feed（featured=false）。
     * @param channelId 频道 ID
     * @return Single<Feed>
     */
    public Single<Feed> observeFirstFeed(String channelId) {
        return observeFirstFeedOf(channelId, false);
    }

    public final Single<Feed> observeFirstFeedOf(String channelId, boolean value) {
        // Each subscription issues a fresh remote request; nothing is cached.
        return Single.create(emitter -> loadFirstFeed(channelId, value, emitter));
    }

    public Completable fetchChannelFeedsDefault(String channelId) {
        // A null tag makes featured false in fetchChannelFeeds.
        return fetchChannelFeeds(channelId, null);
    }

    public Completable fetchChannelFeedsFiltered(String channelId, String tags) {
        return fetchChannelFeeds(channelId, tags);
    }

    public Completable fetchFeedsWithChannel(String channelId, String tag) {
        boolean featured = StringUtils.isNotEmpty(tag);
        // featured doubles as the storage refresh flag. Example: tag "top" makes featured true, so
        // the filtered list is stored with insertAll; a null or empty tag stores it with
        // insertForChannel under channelId and a null tag. Either way the channel's new-content
        // flag is cleared afterwards, even for an empty list.
        return remoteSource.observeChannelFeedsSearch(null, channelId, null, tag)
                .toObservable()
                .flatMap(feeds -> Observable.just(FeedFilter2.filterFeeds(feeds, featured, null, channelId)))
                .flatMapCompletable(filteredItems -> saveFeedsAndMarkChannelAsync(featured, channelId, filteredItems));
    }

    public Single<FeedResponse> fetchFeedPage(int page) {
        return remoteSource.fetchFeedResponse(page);
    }

    /**
     * 获取频道的首个 Feed。
     */
    public Single<Feed> observeFirstFeedWith(String channelId, boolean featured) {
        return observeFirstFeedOf(channelId, featured);
    }

    public List<Feed> getChannelFeeds(String channelId) {
        // Synchronous DAO read; the caller decides which thread it runs on.
        return database.feedDao().getByChannel(channelId);
    }

    public LiveData<Feed> observeChannelFeeds(String channelId) {
        return database.feedDao().observeFeed(channelId);
    }
}
