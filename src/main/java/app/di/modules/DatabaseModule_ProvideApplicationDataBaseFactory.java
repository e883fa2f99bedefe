/*
 * Supplies the on-disk ApplicationDataBase. It takes the application Context from its provider and
 * runs DatabaseModule.provideApplicationDataBase, which checks the file's cipher state, may
 * convert it, and builds the Room database.
 */
package app.di.modules;

import android.content.Context;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideApplicationDataBaseFactory implements Factory<ApplicationDataBase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideApplicationDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationDataBase get() {
    // Every get() reruns the cipher-state check and any in-place conversion, then builds a new
    // database object, because this factory caches nothing.
    return proxyProvideApplicationDataBase(new DatabaseModule(), contextProvider.get());
  }

  public static DatabaseModule_ProvideApplicationDataBaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideApplicationDataBaseFactory(contextProvider);
  }

  public static ApplicationDataBase proxyProvideApplicationDataBase(DatabaseModule instance,
      Context context) {
    // Throws a NullPointerException if the build returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationDataBase(context));
  }
}
