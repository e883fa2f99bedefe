/*
 * Creates FeedRepository instances for the graph. It takes a RemoteApi from its provider and
 * passes it through RepositoryModule.provideFeedRepository, which constructs a new FeedRepository
 * around it.
 */
package app.di.modules;

import app.remote.api.RemoteApi;
import app.remote.service.FeedRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  private final Provider<RemoteApi> remoteApiProvider;

  public RepositoryModule_ProvideFeedRepositoryFactory(Provider<RemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public FeedRepository get() {
    // Each call asks for a RemoteApi again and builds a new repository, with nothing stored in
    // this factory.
    return proxyProvideFeedRepository(new RepositoryModule(), remoteApiProvider.get());
  }

  public static RepositoryModule_ProvideFeedRepositoryFactory create(
      Provider<RemoteApi> remoteApiProvider) {
    return new RepositoryModule_ProvideFeedRepositoryFactory(remoteApiProvider);
  }

  public static FeedRepository proxyProvideFeedRepository(RepositoryModule instance,
      RemoteApi remoteApi) {
    // A null from provideFeedRepository becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedRepository(remoteApi));
  }
}
