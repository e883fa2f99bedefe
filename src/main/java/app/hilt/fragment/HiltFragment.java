/*
 * Gives a feed fragment the Hilt plumbing it needs. It lazily creates the fragment's component
 * manager, wraps the context and layout inflater with Hilt's fragment context wrapper, and runs
 * member injection once on attach. It also wraps the default view-model factory so Hilt view
 * models can be built. Both onAttach overloads run the same steps, in order: create the wrapper,
 * then inject once.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.feed.fragments.BaseFeedFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment<V extends ViewDataBinding> extends BaseFeedFragment<V> implements GeneratedComponentManagerHolder {
    /**
     * Created from the unwrapped base context on first attach or first getContext call, then
     * reused.
     */
    public ContextWrapper contextWrapper;
    /**
     * AndroidX Fragment.onAttach(Context) itself calls onAttach(Activity) when a host activity
     * exists, so both overrides run; this flag keeps injection to a single pass.
     */
    public boolean injected;
    /**
     * Volatile so that double-checked locking in componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerHolder;
    public final Object componentManagerLock;

    public HiltFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Checks again under the lock so two threads cannot each create a manager.
        if (this.componentManagerHolder == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = this.createComponentManager();
                }
            }
        }
        return this.componentManagerHolder;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() to get the unwrapped context and avoid recursing into the
            // override below.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the fragment is not attached, this returns null, as a plain Fragment would,
        // instead of wrapping a null base context.
        if (super.getContext() == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt view models and delegates others to the default factory
        // passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Rewrapping makes views inflated through this inflater see Hilt's fragment context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a wrapper from an earlier attach belongs to a different activity, so an
        // instance reused across activities is caught here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectOnce();
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant attach call cannot inject a second
            // time.
            this.injected = true;
            ((FragmentComponent) this.generatedComponent()).inject((BookmarkFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
