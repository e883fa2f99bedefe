/*
 * Creates UserActionService instances for the graph. It takes a RemoteApi from its provider and
 * hands it to RepositoryModule.provideLoggingRepository, which wraps it in a new service.
 */
package app.di.modules;

import app.remote.api.RemoteApi;
import app.remote.service.UserActionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideLoggingRepositoryFactory implements Factory<UserActionService> {
  private final Provider<RemoteApi> remoteApiProvider;

  public RepositoryModule_ProvideLoggingRepositoryFactory(Provider<RemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public UserActionService get() {
    // A new module and a new service are created on every call. This factory keeps no instance.
    return proxyProvideLoggingRepository(new RepositoryModule(), remoteApiProvider.get());
  }

  public static RepositoryModule_ProvideLoggingRepositoryFactory create(
      Provider<RemoteApi> remoteApiProvider) {
    return new RepositoryModule_ProvideLoggingRepositoryFactory(remoteApiProvider);
  }

  public static UserActionService proxyProvideLoggingRepository(RepositoryModule instance,
      RemoteApi remoteApi) {
    // Turns a null result from provideLoggingRepository into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingRepository(remoteApi));
  }
}
