/*
 * Adds Hilt injection on top of ActivityBase for UserProfileActivity: a listener registered in the
 * constructor calls inject once a context is available, and inject casts this to that type and
 * passes it once to the activity entry point. The component manager behind generatedComponent is
 * created lazily under a lock, and the default view model factory is wrapped so Hilt view models
 * can be built.
 */
package app.userprofile.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ActivityBase;

import com.weldatra.advodroid.userprofile.UserProfileActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class UserProfileHiltBase extends ActivityBase implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public UserProfileHiltBase() {
        super();
        // Listener must exist before the context is attached; registerInjector is final so no
        // subclass code runs during construction.
        registerInjector();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking keeps componentManager from creating more than one manager per
        // activity.
        if(componentManager == null){
            synchronized (componentManagerLock){
                if(componentManager == null){
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        if (!injected) {
            // Flag set first, so a second context-available event skips injection.
            injected = true;
            ((UserProfileActivityComponent) generatedComponent())
                    .inject(UnsafeCasts.<UserProfileActivity>unsafeCast(this));
        }
    }

}
