/*
 * Gives a fragment Hilt injection: on attach it wraps the host context once, builds a single
 * fragment component manager on demand, and injects the fragment through the fragment entry point.
 * Both onAttach overloads and getContext go through initContextWrapper, so the wrapper comes from
 * the first attached context and is then reused. inject runs from both overloads but does its work
 * once because of the injected flag. The inflater and default view model factory are wrapped too,
 * so inflated views can reach this fragment and Hilt view models can be created.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.BackHandledFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Only EditProfileFragment may extend this class, because inject casts this to it
 * unchecked.
 */
public abstract class ComponentFragmentBase extends BackHandledFragment
    implements GeneratedComponentManagerHolder{

    public ContextWrapper contextWrapper;
    /**
     * volatile so the unlocked null check in componentManager sees a fully built manager published
     * by another thread.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two racing threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is not attached.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or the wrapper resolves to this same activity; since
        // the wrapper is never cleared, reattaching to a different activity fails here with the
        // message below.
        boolean hiltFragment =
            contextWrapper == null
                || FragmentComponentManager.findActivity(this.contextWrapper) == activity;
        Preconditions.checkState(
            hiltFragment,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext for the raw host context; calling this.getContext would come
            // back into this method and recurse without end.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so the second onAttach call returns at once; if the component
            // call throws, the flag already reads true and later calls do not retry.
            this.injected = true;
            ((NewEditUserProfileFragmentComponent) this.generatedComponent())
                .inject(UnsafeCasts.<EditProfileFragment>unsafeCast(this));
        }
    }
}
