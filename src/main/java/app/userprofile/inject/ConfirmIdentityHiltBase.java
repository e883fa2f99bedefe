/*
 * Gives an AppCompatActivity Hilt injection: the constructor registers a context-available
 * listener that calls inject, which casts this to ConfirmIdentityActivity and passes it once to
 * the activity entry point. The component manager behind generatedComponent is created lazily
 * under a lock, and the default view model factory is wrapped so Hilt view models can be built for
 * this activity.
 */
package app.userprofile.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.userprofile.ConfirmIdentityActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ConfirmIdentityHiltBase extends AppCompatActivity implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ConfirmIdentityHiltBase() {
        super();
        // Registered during construction so the listener is in place before the activity gets its
        // context; registerInjector is final so no subclass override runs at that point.
        registerInjector();
    }

    public final void registerInjector() {
        addOnContextAvailableListener( new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Context availability is dispatched from onCreate, so the fields are set by the
                // time super.onCreate returns.
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent(){
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if(componentManager == null){
            synchronized (componentManagerLock){
                // Second check under the lock stops two threads from both creating a manager.
                if(componentManager == null){
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject(){
        if (!injected) {
            // Flag set first, so a later context-available event does not inject again.
            injected = true;
            ((ConfirmIdentityActivityComponent) generatedComponent())
                    .inject(UnsafeCasts.<ConfirmIdentityActivity>unsafeCast(this));
        }
    }

}
