/*
 * Supplies an EventTracker by calling DatabaseModule.provideEventTracker on a new module. With no
 * dependencies, one shared factory instance is enough.
 */
package app.di.modules;

import app.tracking.EventTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideEventTrackerFactory implements Factory<EventTracker> {
  @Override
  public EventTracker get() {
    // Returns a new EventTracker on each call, and no caching happens here.
    return proxyProvideEventTracker(new DatabaseModule());
  }

  public static DatabaseModule_ProvideEventTrackerFactory create() {
    // Gives back the one factory built lazily by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static EventTracker proxyProvideEventTracker(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventTracker());
  }

  private static final class InstanceHolder {
    private static final DatabaseModule_ProvideEventTrackerFactory INSTANCE = new DatabaseModule_ProvideEventTrackerFactory();
  }
}
