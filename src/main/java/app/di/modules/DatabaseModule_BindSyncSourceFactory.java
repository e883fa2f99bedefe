/*
 * Supplies UploadSource to the dependency graph. It fetches an UploadRepository from its provider
 * and passes it through DatabaseModule.bindSyncSource, which returns that object unchanged under
 * the interface type.
 */
package app.di.modules;

import app.mobile.core.data.upload.UploadRepository;
import app.mobile.core.data.upload.UploadSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_BindSyncSourceFactory implements Factory<UploadSource> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  public DatabaseModule_BindSyncSourceFactory(
      Provider<UploadRepository> uploadRepositoryProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  @Override
  public UploadSource get() {
    // A new stateless module and a new provider lookup are used on each call. Nothing is cached in
    // this factory.
    return proxyBindSyncSource(new DatabaseModule(), uploadRepositoryProvider.get());
  }

  public static DatabaseModule_BindSyncSourceFactory create(
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new DatabaseModule_BindSyncSourceFactory(uploadRepositoryProvider);
  }

  public static UploadSource proxyBindSyncSource(DatabaseModule instance,
      UploadRepository uploadRepository) {
    // A null from bindSyncSource is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.bindSyncSource(uploadRepository));
  }
}
