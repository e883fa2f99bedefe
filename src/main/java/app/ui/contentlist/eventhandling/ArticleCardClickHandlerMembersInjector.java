/*
 * Dagger members injector for ArticleCardClickHandler. It holds one provider per injected field.
 * injectMembers takes an instance from each provider and assigns the event queue, cache manager,
 * job manager and channel repository in that order. Each static inject method sets one public
 * field directly and can be called on its own.
 */
package app.ui.contentlist.eventhandling;

import com.weldatra.advodroid.cache.CacheManager;

import app.assistant.content.ChannelRepository;
import app.jobs.ApiJobManagerHandler;
import app.queue.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ArticleCardClickHandlerMembersInjector implements MembersInjector<ArticleCardClickHandler> {
  private final Provider<EventQueue> eventQueueProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<ApiJobManagerHandler> apiJobManagerProvider;
  private final Provider<ChannelRepository> channelRepositoryProvider;

  public ArticleCardClickHandlerMembersInjector(Provider<EventQueue> eventQueueProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ApiJobManagerHandler> apiJobManagerProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    this.eventQueueProvider = eventQueueProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.apiJobManagerProvider = apiJobManagerProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public void injectMembers(ArticleCardClickHandler instance) {
    // Each field gets a separate get call on its provider, so whether handlers share these objects
    // depends on each provider's scope.
    injectEventQueue(instance, eventQueueProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectApiJobManager(instance, apiJobManagerProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no checks, so whatever value is passed, null included, is stored.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mApiJobManagerHandler")
  public static void injectApiJobManager(ArticleCardClickHandler instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    instance.apiJobManager = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mCacheManager")
  public static void injectCacheManager(ArticleCardClickHandler instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mChannelRepository")
  public static void injectChannelRepository(ArticleCardClickHandler instance,
      ChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mEventQueue")
  public static void injectEventQueue(ArticleCardClickHandler instance, EventQueue eventQueue) {
    instance.eventQueue = eventQueue;
  }
}
