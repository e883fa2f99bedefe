/*
 * Supplies ItemStore by taking the ItemReader binding and passing it through
 * DatabaseModule.bindItemReader unchanged. A request for ItemStore therefore depends on the
 * ItemReader factory and, through it, on ItemStoreImpl.
 */
package app.di.modules;

import app.assistant.item.ItemReader;
import app.assistant.item.ItemStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_BindItemReaderFactory implements Factory<ItemStore> {
  private final Provider<ItemReader> itemReaderProvider;

  public DatabaseModule_BindItemReaderFactory(Provider<ItemReader> itemReaderProvider) {
    this.itemReaderProvider = itemReaderProvider;
  }

  @Override
  public ItemStore get() {
    // Creates a new module and queries the ItemReader provider on each call, with no caching here.
    return proxyBindItemReader(new DatabaseModule(), itemReaderProvider.get());
  }

  public static DatabaseModule_BindItemReaderFactory create(
      Provider<ItemReader> itemReaderProvider) {
    return new DatabaseModule_BindItemReaderFactory(itemReaderProvider);
  }

  public static ItemStore proxyBindItemReader(DatabaseModule instance, ItemReader itemReader) {
    // Throws a NullPointerException if bindItemReader returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindItemReader(itemReader));
  }
}
