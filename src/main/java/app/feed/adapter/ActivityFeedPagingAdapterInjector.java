/*
 * Sets the adapter's cacheManager field from a CacheManager provider. injectMembers takes one
 * value from the provider per call and writes it through injectCacheManager. Callers can also use
 * that method directly to place a chosen instance.
 */
package app.feed.adapter;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class ActivityFeedPagingAdapterInjector implements MembersInjector<ActivityFeedPagingAdapter> {
  /**
   * Whether get() returns a new or a shared instance depends on how the provider is scoped.
   */
  private final javax.inject.Provider<CacheManager> cacheManagerProvider;

  public ActivityFeedPagingAdapterInjector(javax.inject.Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(ActivityFeedPagingAdapter instance) {
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.paging.ActivityFeedPagingAdapter.mCacheManager")
  public static void injectCacheManager(ActivityFeedPagingAdapter instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
