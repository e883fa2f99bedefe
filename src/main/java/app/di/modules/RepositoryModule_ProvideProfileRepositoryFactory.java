/*
 * Creates ProfileRepository instances for the graph. It takes a RemoteApi from its provider and
 * passes it to RepositoryModule.provideProfileRepository, which constructs a new ProfileRepository
 * around it.
 */
package app.di.modules;

import app.remote.api.RemoteApi;
import app.remote.service.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<RemoteApi> remoteApiProvider;

  public RepositoryModule_ProvideProfileRepositoryFactory(Provider<RemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public ProfileRepository get() {
    // Builds a new repository on every call, with no result stored in this factory.
    return proxyProvideProfileRepository(new RepositoryModule(), remoteApiProvider.get());
  }

  public static RepositoryModule_ProvideProfileRepositoryFactory create(
      Provider<RemoteApi> remoteApiProvider) {
    return new RepositoryModule_ProvideProfileRepositoryFactory(remoteApiProvider);
  }

  public static ProfileRepository proxyProvideProfileRepository(RepositoryModule instance,
      RemoteApi remoteApi) {
    // A null result from provideProfileRepository surfaces as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRepository(remoteApi));
  }
}
