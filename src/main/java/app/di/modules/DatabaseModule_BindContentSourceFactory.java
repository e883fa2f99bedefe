/*
 * Supplies ChannelRepository to the dependency graph. It takes a ContentSourceImpl from its
 * provider and passes it through DatabaseModule.bindContentSource, which returns it unchanged.
 */
package app.di.modules;

import app.assistant.content.ChannelRepository;
import app.assistant.content.ContentSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_BindContentSourceFactory implements Factory<ChannelRepository> {
  private final Provider<ContentSourceImpl> contentSourceProvider;

  public DatabaseModule_BindContentSourceFactory(
      Provider<ContentSourceImpl> contentSourceProvider) {
    this.contentSourceProvider = contentSourceProvider;
  }

  @Override
  public ChannelRepository get() {
    // Each call makes a new DatabaseModule and asks the provider again. This factory caches
    // nothing.
    return proxyBindContentSource(new DatabaseModule(), contentSourceProvider.get());
  }

  public static DatabaseModule_BindContentSourceFactory create(
      Provider<ContentSourceImpl> contentSourceProvider) {
    return new DatabaseModule_BindContentSourceFactory(contentSourceProvider);
  }

  public static ChannelRepository proxyBindContentSource(DatabaseModule instance,
      ContentSourceImpl contentSource) {
    // Throws a NullPointerException instead of returning null when the bind method yields null.
    return Preconditions.checkNotNullFromProvides(instance.bindContentSource(contentSource));
  }
}
