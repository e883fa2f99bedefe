/*
 * Creates LinkPreviewService instances for the graph. It pulls a RemoteApi from its provider and
 * hands it to RepositoryModule.provideSearchRepository, which wraps it in a new
 * LinkPreviewService.
 */
package app.di.modules;

import app.remote.api.RemoteApi;
import app.remote.service.LinkPreviewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideSearchRepositoryFactory implements Factory<LinkPreviewService> {
  private final Provider<RemoteApi> remoteApiProvider;

  public RepositoryModule_ProvideSearchRepositoryFactory(Provider<RemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public LinkPreviewService get() {
    // A new module and a new service are created on each call. The factory caches nothing.
    return proxyProvideSearchRepository(new RepositoryModule(), remoteApiProvider.get());
  }

  public static RepositoryModule_ProvideSearchRepositoryFactory create(
      Provider<RemoteApi> remoteApiProvider) {
    return new RepositoryModule_ProvideSearchRepositoryFactory(remoteApiProvider);
  }

  public static LinkPreviewService proxyProvideSearchRepository(RepositoryModule instance,
      RemoteApi remoteApi) {
    // Throws a NullPointerException rather than returning null from provideSearchRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(remoteApi));
  }
}
