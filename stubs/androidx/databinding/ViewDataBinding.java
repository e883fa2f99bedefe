// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
// here serves: the base of the app's binding classes. A binding holds its layout's root; its variables
// are set through setVariable (BR ids); changes mark it dirty and executePendingBindings (run now, or
// posted to the main thread by requestRebind) applies them through executeBindings. Observables and
// LiveData that a binding watches (updateRegistration) ask for a rebind when they change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewDataBinding {

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mListeners;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = this::executePendingBindings;
    private final List<OnRebindCallback> mRebindCallbacks = new ArrayList<>();
    private boolean mDirty = true;
    private boolean mRebindPosted;
    private boolean mExecuting;
    private LifecycleOwner mLifecycleOwner;
    private final LifecycleEventObserver mStartObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mListeners = new FieldListener[localFieldCount];
    }

    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Sets a layout variable by its BR id; false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Applies the pending changes to the views; bindings with variables override it. */
    protected void executeBindings() {
    }

    /** Whether a change of a watched observable (local field) needs a rebind. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }

    public boolean hasPendingBindings() {
        return mDirty;
    }

    /** Marks everything changed and schedules a rebind. */
    public void invalidateAll() {
        requestRebind();
    }

    /** Marks the binding dirty and posts a rebind to the main thread (once the owner is started). */
    protected void requestRebind() {
        mDirty = true;
        if (mRebindPosted || mExecuting) {
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        mRebindPosted = true;
        mHandler.post(mRebindRunnable);
    }

    /** Applies pending changes now, unless an OnRebindCallback cancels. */
    @SuppressWarnings("unchecked")
    public void executePendingBindings() {
        mHandler.removeCallbacks(mRebindRunnable);
        mRebindPosted = false;
        if (!mDirty || mExecuting) {
            return;
        }
        boolean proceed = true;
        for (OnRebindCallback callback : new ArrayList<>(mRebindCallbacks)) {
            proceed &= callback.onPreBind(this);
        }
        if (!proceed) {
            for (OnRebindCallback callback : new ArrayList<>(mRebindCallbacks)) {
                callback.onCanceled(this);
            }
            return;
        }
        mDirty = false;
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
        for (OnRebindCallback callback : new ArrayList<>(mRebindCallbacks)) {
            callback.onBound(this);
        }
    }

    public void addOnRebindCallback(OnRebindCallback listener) {
        mRebindCallbacks.add(listener);
    }

    public void removeOnRebindCallback(OnRebindCallback listener) {
        mRebindCallbacks.remove(listener);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** The owner whose lifecycle LiveData variables are observed with; rebinds wait until it is started. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mStartObserver);
        }
        for (FieldListener listener : mListeners) {
            if (listener != null && listener.mTarget instanceof LiveData) {
                listener.unregister();
                listener.register();
            }
        }
    }

    /** Watches observable (an Observable or a LiveData) as local field localFieldId; true when it changed. */
    protected boolean updateRegistration(int localFieldId, Object observable) {
        FieldListener current = mListeners[localFieldId];
        if (current != null && current.mTarget == observable) {
            return false;
        }
        if (current != null) {
            current.unregister();
        }
        mListeners[localFieldId] = observable == null ? null : new FieldListener(localFieldId, observable);
        if (observable != null) {
            mListeners[localFieldId].register();
        }
        return true;
    }

    /** Stops watching every observable. */
    public void unbind() {
        for (int i = 0; i < mListeners.length; i++) {
            updateRegistration(i, null);
        }
    }

    private final class FieldListener extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        final int mLocalFieldId;
        final Object mTarget;

        FieldListener(int localFieldId, Object target) {
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @SuppressWarnings("unchecked")
        void register() {
            if (mTarget instanceof Observable) {
                ((Observable) mTarget).addOnPropertyChangedCallback(this);
            } else if (mLifecycleOwner != null) {
                ((LiveData<Object>) mTarget).observe(mLifecycleOwner, this);
            }
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (mTarget instanceof Observable) {
                ((Observable) mTarget).removeOnPropertyChangedCallback(this);
            } else {
                ((LiveData<Object>) mTarget).removeObserver(this);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (onFieldChange(mLocalFieldId, sender, propertyId)) {
                requestRebind();
            }
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(mLocalFieldId, mTarget, 0)) {
                requestRebind();
            }
        }
    }
}
