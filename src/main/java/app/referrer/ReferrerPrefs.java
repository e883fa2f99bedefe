package app.referrer;

import com.weldatra.advodroid.cache.CacheManager;

/** Where the install referrer's link waits until a link handler takes it (once). */
public class ReferrerPrefs {
    public String takeCachedDeepLink() {
        String link = CacheManager.getInstance().getCachedDeepLink();
        CacheManager.getInstance().setCachedDeepLink(null);
        return link;
    }
}
