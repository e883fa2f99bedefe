/*
 * Dagger members injector for ContentListFragment. It keeps a provider for the cache manager, and
 * on injectMembers it takes an instance from that provider and assigns it to the fragment's public
 * cacheManager field.
 */
package app.ui.contentlist;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ContentListFragmentMembersInjector implements MembersInjector<ContentListFragment> {
  private final Provider<CacheManager> cacheManagerProvider;

  public ContentListFragmentMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(ContentListFragment instance) {
    // The provider is asked on every call, so whether fragments share one cache manager depends on
    // that provider's scope.
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.base.BaseContentListFragment.mCacheManager")
  public static void injectCacheManager(ContentListFragment instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
