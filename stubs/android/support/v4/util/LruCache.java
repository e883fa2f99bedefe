package android.support.v4.util;

/**
 * Stand-in for the support library's LruCache (not served here), which the priority job queue's
 * SQLite query cache uses; it is Android's own LruCache under the old name.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
