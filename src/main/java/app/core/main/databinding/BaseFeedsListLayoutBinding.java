/*
 * Keeps the swipe-to-refresh spinner in step with an ObservableBoolean loading flag, held in
 * mIsLoading and shared by two paths. setVariable swaps the flag, sets the spinner at once, and
 * subscribes the callback only if the root is attached. The attach listener subscribes and resyncs
 * on attach and unsubscribes on detach, so a detached view leaves no callback on the flag.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

/**
 * Binding of layout/base_feeds_list_layout.xml: a feed list in a pull-to-refresh layout inside a
 * multi-state view (0 list, 1 error, 2 empty, 3 loading). Variable isLoading (76) drives the
 * refresh spinner; isRefreshing (116), the next page's load, is accepted.
 */
public class BaseFeedsListLayoutBinding extends ViewDataBinding {
    public final SCMultiStateView multiStateView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    private ObservableBoolean mIsLoading;
    private final Observable.OnPropertyChangedCallback mIsLoadingCallback =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // The flag may change on any thread. Posting to the refresh layout runs
                    // setRefreshing on the view's UI thread.
                    swipeRefresh.post(() -> swipeRefresh.setRefreshing(((ObservableBoolean) sender).get()));
                }
            };

    public BaseFeedsListLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        multiStateView = (SCMultiStateView) root;
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
        // Ties the callback's lifetime to the window, so a flag that outlives the view does not
        // keep calling into it after detach.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mIsLoading != null) {
                    mIsLoading.addOnPropertyChangedCallback(mIsLoadingCallback);
                    // Resyncs the spinner, because changes made while detached had no callback to
                    // deliver them.
                    swipeRefresh.setRefreshing(mIsLoading.get());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mIsLoading != null) {
                    mIsLoading.removeOnPropertyChangedCallback(mIsLoadingCallback);
                }
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 76) {
            // The value must be a non-null ObservableBoolean. A null passes the cast but fails at
            // isLoading.get() below.
            ObservableBoolean isLoading = (ObservableBoolean) value;
            // Unsubscribes the previous flag so that, once replaced, it no longer moves this
            // spinner.
            if (mIsLoading != null) {
                mIsLoading.removeOnPropertyChangedCallback(mIsLoadingCallback);
            }
            mIsLoading = isLoading;
            swipeRefresh.setRefreshing(isLoading.get());
            // A null window token means the root is not attached, and the attach listener will
            // subscribe later. Registering here only when attached keeps the callback from being
            // added twice.
            if (getRoot().getWindowToken() != null) {
                isLoading.addOnPropertyChangedCallback(mIsLoadingCallback);
            }
            return true;
        }
        // Id 116 is accepted but nothing is stored for it, and any other id returns false.
        return variableId == 116;
    }
}
