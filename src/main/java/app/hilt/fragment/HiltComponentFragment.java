/*
 * Holds three pieces of state: a lazily built component manager, a context wrapper made from the
 * base context on first need, and a flag so injection runs once per instance. onAttach builds the
 * wrapper, then injects. getContext and the layout inflater both hand out wrapped contexts, so
 * Hilt lookups from code and inflated views reach this fragment's component.
 */
package app.hilt.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the hand-written fragment bases (assistant, Submit tab): it wraps the fragment's
 * context so Hilt reaches the fragment component, gives Hilt's view-model factory, and calls
 * {@link #injectMembers()} once, on the first attach.
 */
public abstract class HiltComponentFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean injected;
    /**
     * Volatile so the double-checked locking in componentManager publishes a single manager to
     * every thread.
     */
    private volatile FragmentComponentManager componentManager;

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so no wrapper is built around a null context.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // A fragment reattached after detach keeps injected true, so its fields are not injected a
        // second time.
        if (!injected) {
            injected = true;
            injectMembers();
        }
    }

    /** Fills the fragment's injected fields. */
    protected abstract void injectMembers();

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater itself so views it inflates get a context tied to this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
