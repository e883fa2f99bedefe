/*
 * Returns the BaseFeedsViewModel key string from FeedsViewModelKeyModule; checkNotNullFromProvides
 * fails if that method returns null.
 */
package app.feed.fragments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class FeedsViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(FeedsViewModelKeyModule.provideViewModelKey());
  }
}
