/*
 * Creates ApiJobManagerHandler instances for the graph. get() pulls the application Context and a
 * ConfigProvider from two providers and passes both to RepositoryModule.provideImageLoader, which
 * constructs a handler and returns the result of its init call.
 */
package app.di.modules;

import android.content.Context;

import app.assistant.ConfigProvider;
import app.jobs.ApiJobManagerHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideImageLoaderFactory implements Factory<ApiJobManagerHandler> {
  private final Provider<Context> contextProvider;

  // This holds the provider of ConfigProvider, not a ConfigProvider itself.
  private final Provider<ConfigProvider> configProvider;

  public RepositoryModule_ProvideImageLoaderFactory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ApiJobManagerHandler get() {
    // The Context is fetched before the ConfigProvider, matching the parameter order of
    // provideImageLoader. Each call builds and initialises a new handler.
    return proxyProvideImageLoader(new RepositoryModule(), contextProvider.get(), configProvider.get());
  }

  public static RepositoryModule_ProvideImageLoaderFactory create(
      Provider<Context> contextProvider, Provider<ConfigProvider> configProvider) {
    return new RepositoryModule_ProvideImageLoaderFactory(contextProvider, configProvider);
  }

  public static ApiJobManagerHandler proxyProvideImageLoader(RepositoryModule instance,
      Context context, ConfigProvider configProvider) {
    // Throws a NullPointerException if init yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context, configProvider));
  }
}
