/*
 * Creates SettingsRepository instances for the graph. It fetches a RemoteApi from its provider and
 * passes it through RepositoryModule.provideSettingsRepository, which constructs a new
 * SettingsRepository around it.
 */
package app.di.modules;

import app.remote.api.RemoteApi;
import app.remote.service.SettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final Provider<RemoteApi> remoteApiProvider;

  public RepositoryModule_ProvideSettingsRepositoryFactory(Provider<RemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public SettingsRepository get() {
    // Each call asks for a RemoteApi again and builds a new repository. Nothing persists between
    // calls.
    return proxyProvideSettingsRepository(new RepositoryModule(), remoteApiProvider.get());
  }

  public static RepositoryModule_ProvideSettingsRepositoryFactory create(
      Provider<RemoteApi> remoteApiProvider) {
    return new RepositoryModule_ProvideSettingsRepositoryFactory(remoteApiProvider);
  }

  public static SettingsRepository proxyProvideSettingsRepository(RepositoryModule instance,
      RemoteApi remoteApi) {
    // A null from provideSettingsRepository is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(remoteApi));
  }
}
