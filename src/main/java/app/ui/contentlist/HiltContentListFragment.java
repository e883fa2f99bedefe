/*
 * Hilt base for the content list fragment. It lazily creates one component manager per fragment
 * and wraps the host context so component lookups go through the fragment. It injects the
 * fragment's fields on the first attach. Both onAttach overloads build the context wrapper and
 * call inject, and the injected flag makes injection run only once. While attached, getContext and
 * the layout inflater hand out wrapped contexts, and view models use Hilt's default factory for
 * fragments.
 */
package app.ui.contentlist;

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

public abstract class HiltContentListFragment extends BackHandledFragment
    implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Volatile, with double-checked locking on lock, so concurrent first callers all end up with the
   * same manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Built once from the first attached context, and later attaches keep it.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // The flag is set before injecting, so repeated onAttach calls through either overload inject
    // only once.
    if (!injected) {
      injected = true;
      ContentListFragmentEntryPoint entryPoint =
          ((ContentListFragmentEntryPoint) generatedComponent());
      entryPoint.inject(UnsafeCasts.<ContentListFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns null while the fragment is not attached.
   */
  @Override
  public Context getContext() {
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Each call wraps the base inflater's context again, so views inflated for this fragment
    // resolve through the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
        super.onGetLayoutInflater(savedInstanceState), /* fragment=*/ this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // In case this Fragment is used in an inconsistent way (attached to different Activities),
    // we don't want to inject again and we should keep the original Context for the lifetime of
    // the Fragment.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");

    initContextWrapper();
    inject();
  }

}
