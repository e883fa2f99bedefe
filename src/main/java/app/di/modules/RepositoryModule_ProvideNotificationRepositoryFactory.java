/*
 * Creates ContentService instances for the graph. It fetches a RemoteApi from its provider and
 * passes it through RepositoryModule.provideNotificationRepository, which builds a new
 * ContentService around it.
 */
package app.di.modules;

import app.remote.api.RemoteApi;
import app.remote.service.ContentService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideNotificationRepositoryFactory implements Factory<ContentService> {
  private final Provider<RemoteApi> remoteApiProvider;

  public RepositoryModule_ProvideNotificationRepositoryFactory(
      Provider<RemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public ContentService get() {
    // Each call makes a new module, fetches a RemoteApi again and returns a new ContentService.
    // Nothing is cached here.
    return proxyProvideNotificationRepository(new RepositoryModule(), remoteApiProvider.get());
  }

  public static RepositoryModule_ProvideNotificationRepositoryFactory create(
      Provider<RemoteApi> remoteApiProvider) {
    return new RepositoryModule_ProvideNotificationRepositoryFactory(remoteApiProvider);
  }

  public static ContentService proxyProvideNotificationRepository(RepositoryModule instance,
      RemoteApi remoteApi) {
    // Throws a NullPointerException when the provider method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(remoteApi));
  }
}
