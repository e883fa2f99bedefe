/*
 * Supplies AssistantRepository to the dependency graph. It fetches an AssistantRepositoryImpl from
 * its provider and routes it through DatabaseModule.bindDataSource, which hands back the same
 * object typed as the interface.
 */
package app.di.modules;

import app.assistant.data.AssistantRepository;
import app.assistant.data.AssistantRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_BindDataSourceFactory implements Factory<AssistantRepository> {
  private final Provider<AssistantRepositoryImpl> assistantRepositoryProvider;

  public DatabaseModule_BindDataSourceFactory(
      Provider<AssistantRepositoryImpl> assistantRepositoryProvider) {
    this.assistantRepositoryProvider = assistantRepositoryProvider;
  }

  @Override
  public AssistantRepository get() {
    // A new module instance is created on every call. The module has no state, so nothing carries
    // over between calls.
    return proxyBindDataSource(new DatabaseModule(), assistantRepositoryProvider.get());
  }

  public static DatabaseModule_BindDataSourceFactory create(
      Provider<AssistantRepositoryImpl> assistantRepositoryProvider) {
    return new DatabaseModule_BindDataSourceFactory(assistantRepositoryProvider);
  }

  public static AssistantRepository proxyBindDataSource(DatabaseModule instance,
      AssistantRepositoryImpl assistantRepository) {
    // Any null coming out of bindDataSource surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindDataSource(assistantRepository));
  }
}
