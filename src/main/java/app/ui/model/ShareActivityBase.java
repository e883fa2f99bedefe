/*
 * Base activity that has its members injected through a Hilt activity component. The constructor
 * registers a context-available callback, and that callback calls inject. inject fetches the
 * component through a lazily created ActivityComponentManager and casts it to
 * ShareActivityEntryPoint. The same manager also backs the default ViewModel factory.
 */
package app.ui.model;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Extensible class for Activities, to ensure the ShareActivities can inject their members.
 */


public abstract class ShareActivityBase extends AppCompatActivity
        implements GeneratedComponentManagerHolder {
    protected ShareActivityBase() {
        super();
        // Registering in the constructor means injection runs as soon as a context is available,
        // before subclasses use injected fields.
        registerInjector();
    }

    protected void registerInjector() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /**
     * Volatile together with componentLock gives double-checked locking, so concurrent callers all
     * see the same single manager.
     */
    private volatile ActivityComponentManager cachedComponentManager;

    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Subclasses may override this to supply a different manager. It is called at most once per
     * activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // The second check stops a thread that waited on the lock from creating a second
                // manager.
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that ViewModels can also be built with Hilt-provided
        // dependencies.
        return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    protected void inject() {
        // The flag makes repeated calls do nothing, so members are injected only once.
        if (!injected) {
            injected = true;
            ((ShareActivityEntryPoint) generatedComponent())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }


}
