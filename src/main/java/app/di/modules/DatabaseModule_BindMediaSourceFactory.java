/*
 * Supplies ProgramRepository to the dependency graph. It pulls a MediaSourceImpl from its provider
 * and passes it through DatabaseModule.bindMediaSource, which returns the same object as the
 * interface type.
 */
package app.di.modules;

import program.repo.MediaSourceImpl;
import program.repo.ProgramRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_BindMediaSourceFactory implements Factory<ProgramRepository> {
  private final Provider<MediaSourceImpl> mediaSourceImplProvider;

  public DatabaseModule_BindMediaSourceFactory(
      Provider<MediaSourceImpl> mediaSourceImplProvider) {
    this.mediaSourceImplProvider = mediaSourceImplProvider;
  }

  @Override
  public ProgramRepository get() {
    // Every call uses a new module and a new provider lookup. This factory keeps no result between
    // calls.
    return proxyBindMediaSource(new DatabaseModule(), mediaSourceImplProvider.get());
  }

  public static DatabaseModule_BindMediaSourceFactory create(
      Provider<MediaSourceImpl> mediaSourceImplProvider) {
    return new DatabaseModule_BindMediaSourceFactory(mediaSourceImplProvider);
  }

  public static ProgramRepository proxyBindMediaSource(DatabaseModule instance,
      MediaSourceImpl mediaSource) {
    // Throws a NullPointerException when bindMediaSource returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindMediaSource(mediaSource));
  }
}
