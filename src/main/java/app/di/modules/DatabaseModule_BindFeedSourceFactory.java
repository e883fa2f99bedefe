/*
 * Supplies SubmissionRepositoryApi to the dependency graph. It fetches a SubmissionRepository from
 * its provider and passes it through DatabaseModule.bindFeedSource, which returns that same object
 * as the interface type.
 */
package app.di.modules;

import app.mobile.core.data.submission.SubmissionRepository;
import app.mobile.core.data.submission.SubmissionRepositoryApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_BindFeedSourceFactory implements Factory<SubmissionRepositoryApi> {
  private final Provider<SubmissionRepository> feedRepositoryProvider;

  public DatabaseModule_BindFeedSourceFactory(
      Provider<SubmissionRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public SubmissionRepositoryApi get() {
    // Looks up the provider again on every call. Whether that yields a shared instance depends on
    // the provider it was given.
    return proxyBindFeedSource(new DatabaseModule(), feedRepositoryProvider.get());
  }

  public static DatabaseModule_BindFeedSourceFactory create(
      Provider<SubmissionRepository> feedRepositoryProvider) {
    return new DatabaseModule_BindFeedSourceFactory(feedRepositoryProvider);
  }

  public static SubmissionRepositoryApi proxyBindFeedSource(DatabaseModule instance,
      SubmissionRepository feedRepository) {
    // Rejects a null result from bindFeedSource with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindFeedSource(feedRepository));
  }
}
