// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
// here serves: told before and after a binding applies its pending changes; onPreBind may stop it.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {

    /** Returns false to cancel this rebind; the changes stay pending. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
