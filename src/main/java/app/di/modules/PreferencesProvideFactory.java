/*
 * Supplies a DrawableFactory by calling SessionModule.providePreferences on a new module. It takes
 * no dependencies, so create() returns one shared factory object.
 */
package app.di.modules;

import app.drawable.DrawableFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesProvideFactory implements Factory<DrawableFactory> {
  @Override
  public DrawableFactory get() {
    // Each call produces a new DrawableFactory, matching the unscoped binding in SessionModule.
    return proxyProvidePreferences(new SessionModule());
  }

  public static PreferencesProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DrawableFactory proxyProvidePreferences(SessionModule instance) {
    // Throws a NullPointerException if providePreferences returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePreferences());
  }

  private static final class InstanceHolder {
    private static final PreferencesProvideFactory INSTANCE = new PreferencesProvideFactory();
  }
}
