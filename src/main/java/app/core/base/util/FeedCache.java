package app.core.base.util;

import android.util.LruCache;

import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** The feed items last loaded, by id, for screens opened from a card (share, custom tab, edit). */
public final class FeedCache {

    private static final FeedCache INSTANCE = new FeedCache();

    public final LruCache<String, Feed> cache = new LruCache<>(500);

    private final Map<String, Feed> feeds = new AbstractMap<String, Feed>() {
        @Override
        public Feed get(Object key) {
            return key == null ? null : cache.get((String) key);
        }

        @Override
        public Feed put(String key, Feed value) {
            return cache.put(key, value);
        }

        @Override
        public Feed remove(Object key) {
            return key == null ? null : cache.remove((String) key);
        }

        @Override
        public Set<Entry<String, Feed>> entrySet() {
            return cache.snapshot().entrySet();
        }
    };

    private FeedCache() {
    }

    public static FeedCache getInstance() {
        return INSTANCE;
    }

    /** A map over the cache: reads, writes and removals go to it. */
    public Map<String, Feed> getFeeds() {
        return feeds;
    }
}
