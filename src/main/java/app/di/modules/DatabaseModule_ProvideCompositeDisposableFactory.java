/*
 * Supplies a CompositeDisposable through DatabaseModule.provideCompositeDisposable. It has no
 * dependencies, so one factory object can serve every caller.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideCompositeDisposableFactory implements Factory<io.reactivex.disposables.CompositeDisposable> {
  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    // Each call creates a new module and a new container.
    return proxyProvideCompositeDisposable(new DatabaseModule());
  }

  public static DatabaseModule_ProvideCompositeDisposableFactory create() {
    // The holder class is first loaded on the first call to create(), which builds the shared
    // factory once. The JVM's class initialization makes this thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static io.reactivex.disposables.CompositeDisposable proxyProvideCompositeDisposable(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }

  private static final class InstanceHolder {
    /**
     * The single factory instance returned by every create() call.
     */
    private static final DatabaseModule_ProvideCompositeDisposableFactory INSTANCE = new DatabaseModule_ProvideCompositeDisposableFactory();
  }
}
