/*
 * Creates CacheRepository objects on demand for the dependency graph. get() pulls a CacheManager
 * and an EventQueue from their providers and hands them to CacheManagerModule.provideDataManager.
 * The static proxy makes the same call for callers that already hold the arguments.
 */
package app.di.modules;

import com.weldatra.advodroid.cache.CacheManager;

import app.meldalix.CacheRepository;
import app.queue.EventQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheManagerModule_ProvideDataManagerFactory implements Factory<CacheRepository> {
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<EventQueue> eventQueueProvider;

  public CacheManagerModule_ProvideDataManagerFactory(Provider<CacheManager> cacheManagerProvider,
      Provider<EventQueue> eventQueueProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.eventQueueProvider = eventQueueProvider;
  }

  @Override
  public CacheRepository get() {
    // Each call builds a new module and asks both providers again, because this factory keeps no
    // result and so returns a new repository every time.
    return proxyProvideDataManager(new CacheManagerModule(), cacheManagerProvider.get(), eventQueueProvider.get());
  }

  public static CacheManagerModule_ProvideDataManagerFactory create(
      Provider<CacheManager> cacheManagerProvider, Provider<EventQueue> eventQueueProvider) {
    return new CacheManagerModule_ProvideDataManagerFactory(cacheManagerProvider, eventQueueProvider);
  }

  public static CacheRepository proxyProvideDataManager(CacheManagerModule instance,
      CacheManager cacheManager, EventQueue eventQueue) {
    // checkNotNullFromProvides throws a NullPointerException rather than passing on a null from
    // provideDataManager.
    return Preconditions.checkNotNullFromProvides(instance.provideDataManager(cacheManager, eventQueue));
  }
}
