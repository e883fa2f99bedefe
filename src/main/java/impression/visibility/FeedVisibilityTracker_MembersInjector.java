/*
 * Dagger member injector for FeedVisibilityTracker. injectMembers asks the provider for a
 * CacheManager on each call and assigns it to the tracker's cacheManager field through
 * injectCacheManager. injectCacheManager can also be called directly with any given instance.
 */
package impression.visibility;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedVisibilityTracker_MembersInjector implements MembersInjector<FeedVisibilityTracker> {
  private final Provider<CacheManager> cacheManagerProvider;

  public FeedVisibilityTracker_MembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(FeedVisibilityTracker instance) {
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.analytics.tracking.impressions.VisibilityTracker.mCacheManager")
  public static void injectCacheManager(FeedVisibilityTracker instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
