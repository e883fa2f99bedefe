/*
 * Supplies EventQueue by calling SessionModule.provideSessionStore on a new module. It has no
 * dependencies, so create() hands out one shared factory held by InstanceHolder.
 */
package app.di.modules;

import app.queue.EventQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionStoreProvideFactory implements Factory<EventQueue> {
  @Override
  public EventQueue get() {
    // Each call goes back to EventQueue.getInstance(), and this factory caches nothing.
    return proxyProvideSessionStore(new SessionModule());
  }

  public static SessionStoreProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventQueue proxyProvideSessionStore(SessionModule instance) {
    // Throws a NullPointerException if getInstance yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionStore());
  }

  private static final class InstanceHolder {
    private static final SessionStoreProvideFactory INSTANCE = new SessionStoreProvideFactory();
  }
}
