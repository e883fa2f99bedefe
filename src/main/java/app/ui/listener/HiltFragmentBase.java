/*
 * Adds Hilt injection to a plain fragment whose concrete type must be UserProfileFragment, because
 * inject casts this instance to it unchecked before handing it to the fragment entry point. On
 * attach, initContextWrapper wraps the host context once and inject fills the fields once;
 * getContext then returns that wrapper, or null before attach. The component manager is created
 * lazily under a lock and backs generatedComponent. The inflater and view model factory overrides
 * wrap the defaults so inflated views can reach this fragment and Hilt view models can be built.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends Fragment
    implements GeneratedComponentManagerHolder{

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Only the first caller while the field is null takes the lock; componentManager therefore
        // calls createComponentManager at most once per instance.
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
        // Once attached, each call returns the same wrapper, creating it here if getContext runs
        // before onAttach has done so.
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
        // A null wrapper means this is the first attach; otherwise the activity behind the wrapper
        // must be the one passed in, or checkState fails.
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
        // Each call wraps the inflater from the superclass anew; unlike contextWrapper this
        // wrapper is not cached.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!this.injected) {
            // Flag is set first, so the repeat call from the second onAttach overload does
            // nothing.
            this.injected = true;
            ((UserProfileFragmentComponent) this.generatedComponent())
                .inject(UnsafeCasts.<UserProfileFragment>unsafeCast(this));
        }
    }
}
