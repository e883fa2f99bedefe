/*
 * Fetches feed pages from the backend and keeps each list in the `feed` table under a key built
 * from its type or search query, then serves those rows back as paged cards. Every fetch path goes
 * through get, which wraps the callback API in a Single, and then store, which stamps each row
 * with its key and program id. The same key function drives both the fetch and getCardsFactory, so
 * a list is read back under the name it was written to. Content lists go to the cache store
 * through lists, and like and bookmark changes are written into both stores.
 */
package app.assistant.item;

import android.net.Uri;

import androidx.paging.DataSource;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheApplicationDataBase;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import app.FeedConstants;
import app.SessionUtils;
import app.assistant.dao.FeedDao;
import app.client.android.content.list.card.base.AssistantItem;
import app.client.core.feed.FeedModelConverter;
import app.feed.cache.CachedFeedRepository;
import app.remote.api.RemoteApi;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches feed pages from the backend into the `feed` table, each list under its own key
 * (filter_type), and reads the lists back as cards. Content lists are kept apart, in the cache
 * store that {@link CachedFeedRepository} fills and clears.
 */
public class ItemStoreImpl implements ItemReader {
    /** The key of the program's own feed when no filter names one. */
    public static final String DEFAULT_TYPE = "feed";

    /**
     * The backend client; get and send adapt its callback calls to Rx.
     */
    final RemoteApi api;
    /**
     * Holds the `feed` table for the feed lists and the deep-linked item.
     */
    final ApplicationDataBase db;
    final CachedFeedRepository lists;
    /**
     * The second store, read for content lists and updated by mark.
     */
    final CacheApplicationDataBase cache;

    @Inject
    public ItemStoreImpl(RemoteApi api, ApplicationDataBase db, CachedFeedRepository lists, CacheApplicationDataBase cache) {
        this.api = api;
        this.db = db;
        this.lists = lists;
        this.cache = cache;
    }

    /**
     * A search query takes precedence over the type: key("news", "cats") gives "search:cats",
     * key("news", null) gives "news", and key(null, null) gives "feed". An empty query still
     * counts as a search and gives "search:".
     */
    static String key(String type, String query) {
        return query != null ? "search:" + query : type != null ? type : DEFAULT_TYPE;
    }

    /**
     * Reads params as name/value pairs, skipping any pair whose value is null and ignoring an
     * unpaired trailing name. For example, path("x/feeds", "type", null, "q", "cats") gives
     * "x/feeds?q=cats". Uri.Builder encodes each value.
     */
    static String path(String path, String... params) {
        Uri.Builder builder = Uri.parse(path).buildUpon();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) builder.appendQueryParameter(params[i], params[i + 1]);
        }
        return builder.build().toString();
    }

    Single<FeedResponse> get(String path) {
        // The Single succeeds with the parsed page or fails with the client's error, so a failed
        // request fails the whole fetch chain.
        return Single.create(emitter -> api.get(path, FeedResponse.class, emitter::onSuccess, emitter::onError));
    }

    Completable send(String path, Object body) {
        // The response body is ignored; any success just completes.
        return Completable.create(emitter -> api.post(path, body, null, r -> emitter.onComplete(), emitter::onError));
    }

    /**
     * Stores a page under a list key; a first page replaces what the list held, and an empty first
     * page then fails with NoSuchElementException (the feed's empty state).
     */
    Completable store(Single<FeedResponse> page, String key, boolean first) {
        // The response arrives on the client's callback thread, so observeOn moves the database
        // work onto the io scheduler.
        return page.observeOn(Schedulers.io()).flatMapCompletable(response -> Completable.fromAction(() -> {
            List<Feed> feeds = response.getFeedItems();
            for (Feed feed : feeds) {
                // The key stamped here is the one getCardsFactory and getContentListFactory later
                // query by.
                feed.setFilterType(key);
                feed.setProgramId(SessionUtils.getProgramId());
            }
            // Delete and insert share one transaction, so the list is replaced in a single step.
            // On an empty first page the delete has already run before the exception, so the list
            // ends up empty.
            db.runInTransaction(() -> {
                if (first) db.feedDao().deleteByType(key);
                db.feedDao().insertAll(feeds);
            });
            if (first && feeds.isEmpty()) throw new NoSuchElementException();
        }));
    }

    String feedsPath() {
        return "api/v1/programs/" + SessionUtils.getProgramId() + "/feeds";
    }

    @Override
    public Completable fetchFirstPage(String type, String query) {
        return store(get(path(feedsPath(), "type", type, "q", query)), key(type, query), true);
    }

    @Override
    public Completable fetchNextCards(String type, String query, String lastCardId) {
        // older_than carries the last card's id as the cursor, and first=false appends the page to
        // the rows already stored under the same key.
        return store(get(path(feedsPath(), "type", type, "q", query, "older_than", lastCardId)), key(type, query), false);
    }

    @Override
    public Completable fetchDeepLink(String feedId, String type) {
        // The item is stored under type as given, not through key(), and a first page replaces
        // that list. getContentListFactory reads it back from this table when source is DEEP_LINK.
        return store(get("api/v1/feed_items/" + feedId), type, true);
    }

    @Override
    public Completable fetchContentList(FeedConstants.ContentListType source, String id, String cursor) {
        return lists.loadFeeds(source, id, cursor);
    }

    @Override
    public Completable fetchFilteredContentList(FeedConstants.ContentListType source, String userId, String lastCardId, String filterType) {
        return lists.loadFeeds(source, userId, lastCardId, filterType);
    }

    @Override
    public Completable saveCardAction(String cardId, String type, FeedConstants.Action action) {
        // Locale.ROOT keeps the lowercased action name the same on every device locale. A null
        // action still posts, with a null value.
        return send("api/v1/feed_items/" + cardId + "/actions",
                Collections.singletonMap("action", action == null ? null : action.name().toLowerCase(Locale.ROOT)));
    }

    @Override
    public Completable clearFeedCache(String type) {
        return Completable.fromAction(() -> lists.clearFeeds(type)).subscribeOn(Schedulers.io());
    }

    /** Keeps the new state on every stored copy of the item (the feed lists' and the content lists'); the caller's queued job sends it. */
    Completable mark(String feedItemId, Boolean value, boolean like) {
        return Completable.fromAction(() -> {
            // The same item can sit in several lists and in both stores, so every row with that id
            // in each store is rewritten. With like=true only isLiked changes, and with like=false
            // only isBookmarked changes.
            for (FeedDao dao : new FeedDao[]{db.feedDao(), cache.feedDao()}) {
                for (Feed feed : dao.getByFeedItemId(feedItemId)) {
                    Attributes attributes = feed.getAttributes();
                    if (like) attributes.setIsLiked(value);
                    else attributes.setIsBookmarked(value);
                    dao.update(feed);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable updateLike(String feedItemId, Boolean liked) {
        return mark(feedItemId, liked, true);
    }

    @Override
    public Completable updateBookmark(String feedItemId, Boolean bookmarked) {
        return mark(feedItemId, bookmarked, false);
    }

    @Override
    public Completable updateFeed(Feed feed) {
        // Writes only to the `feed` table; rows in the cache store are left as they were.
        return Completable.fromAction(() -> db.feedDao().update(feed)).subscribeOn(Schedulers.io());
    }

    @Override
    public DataSource.Factory<Integer, AssistantItem> getCardsFactory(String type, String query, FeedModelConverter converter) {
        // Queries with the same key the fetch methods store under, limited to the current user's
        // rows.
        return db.feedDao().getPagingSourceByType(key(type, query), SessionUtils.getUserId()).map(converter::convert);
    }

    /** A content list from the cache store; the deep-linked item from the `feed` table, where fetchDeepLink keeps it. */
    @Override
    public DataSource.Factory<Integer, AssistantItem> getContentListFactory(String filterType, String source, FeedModelConverter converter) {
        // A filterType, when given, replaces source as the list key; otherwise source itself is
        // the key.
        FeedDao dao = FeedConstants.FeedType.DEEP_LINK.name().equals(source) ? db.feedDao() : cache.feedDao();
        return dao.getPagingSourceByType(filterType != null ? filterType : source, SessionUtils.getUserId()).map(converter::convert);
    }
}
