/*
 * Creates AdminService instances for the graph. It pulls a RemoteApi from its provider and passes
 * it to RepositoryModule.provideAuthRepository, which wraps it in a new AdminService.
 */
package app.di.modules;

import app.remote.api.RemoteApi;
import app.remote.service.AdminService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideAuthRepositoryFactory implements Factory<AdminService> {
  private final Provider<RemoteApi> remoteApiProvider;

  public RepositoryModule_ProvideAuthRepositoryFactory(Provider<RemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public AdminService get() {
    // Builds a new module and a new AdminService on every call. The factory caches nothing.
    return proxyProvideAuthRepository(new RepositoryModule(), remoteApiProvider.get());
  }

  public static RepositoryModule_ProvideAuthRepositoryFactory create(
      Provider<RemoteApi> remoteApiProvider) {
    return new RepositoryModule_ProvideAuthRepositoryFactory(remoteApiProvider);
  }

  public static AdminService proxyProvideAuthRepository(RepositoryModule instance,
      RemoteApi remoteApi) {
    // Throws a NullPointerException rather than returning a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(remoteApi));
  }
}
