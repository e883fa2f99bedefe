/*
 * Supplies CacheApplicationDataBase. It takes the application Context from its provider and calls
 * DatabaseModule.provideCacheApplicationDataBase, which builds an in-memory Room database.
 */
package app.di.modules;

import android.content.Context;

import com.weldatra.advodroid.cache.CacheApplicationDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideCacheApplicationDataBaseFactory implements Factory<CacheApplicationDataBase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideCacheApplicationDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheApplicationDataBase get() {
    // Each get() builds a separate in-memory database, and one call's data is not visible through
    // another. Sharing needs a caching wrapper around this factory.
    return proxyProvideCacheApplicationDataBase(new DatabaseModule(), contextProvider.get());
  }

  public static DatabaseModule_ProvideCacheApplicationDataBaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideCacheApplicationDataBaseFactory(contextProvider);
  }

  public static CacheApplicationDataBase proxyProvideCacheApplicationDataBase(DatabaseModule instance,
      Context context) {
    // Throws a NullPointerException when the provider method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheApplicationDataBase(context));
  }
}
