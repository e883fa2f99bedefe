/*
 * Supplies ItemReader by taking an ItemStoreImpl from its provider and returning it through
 * DatabaseModule.bindItemStore. This factory sits at the end of the chain that the ItemStore
 * binding also passes through.
 */
package app.di.modules;

import app.assistant.item.ItemReader;
import app.assistant.item.ItemStoreImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_BindItemStoreFactory implements Factory<ItemReader> {
  private final Provider<ItemStoreImpl> itemStoreProvider;

  public DatabaseModule_BindItemStoreFactory(Provider<ItemStoreImpl> itemStoreProvider) {
    this.itemStoreProvider = itemStoreProvider;
  }

  @Override
  public ItemReader get() {
    // Each call builds a new module and asks the ItemStoreImpl provider again.
    return proxyBindItemStore(new DatabaseModule(), itemStoreProvider.get());
  }

  public static DatabaseModule_BindItemStoreFactory create(
      Provider<ItemStoreImpl> itemStoreProvider) {
    return new DatabaseModule_BindItemStoreFactory(itemStoreProvider);
  }

  public static ItemReader proxyBindItemStore(DatabaseModule instance, ItemStoreImpl itemStore) {
    // A null from bindItemStore becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.bindItemStore(itemStore));
  }
}
