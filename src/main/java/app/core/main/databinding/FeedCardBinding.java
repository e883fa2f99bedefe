/*
 * Gives the feed card bindings one shared variable path. setVariable stores each known variable in
 * a protected field and requests a rebind, and executeBindings passes the stored item to the
 * subclass's bind. Subclasses read the handlers, action data and position from these fields inside
 * bind or in their click listeners.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import app.action.data.FeedActionData;
import app.assistant.AssistantHandler;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;

/**
 * Base of the feed card bindings: the variables ActivityFeedPagingAdapter sets (item 50, assistant
 * handler 18, action data 19, click handler 26, position 134). A change of an observable item rebinds.
 */
public abstract class FeedCardBinding<T> extends ViewDataBinding {
    protected T mItem;
    protected AssistantHandler mAssistantHandler;
    protected FeedActionData mActionData;
    protected ArticleCardClickHandler mClickHandler;
    protected int mPosition;

    protected FeedCardBinding(DataBindingComponent component, View root) {
        // Reserves one observed-field slot, used for the item when it is Observable.
        super(component, root, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 50) {
            // The cast is unchecked, so an item of the wrong type fails only where a subclass uses
            // it, not here.
            mItem = (T) value;
            // A non-observable item passes null, which clears slot 0, so an earlier observable
            // item no longer triggers rebinds.
            updateRegistration(0, value instanceof Observable ? value : null);
        } else if (variableId == 18) {
            mAssistantHandler = (AssistantHandler) value;
        } else if (variableId == 19) {
            mActionData = (FeedActionData) value;
        } else if (variableId == 26) {
            mClickHandler = (ArticleCardClickHandler) value;
        } else if (variableId == 134) {
            // Unboxing throws NullPointerException if the position value is null.
            mPosition = (Integer) value;
        } else {
            return false;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound until an item is set; variables set before it are held in their fields
        // for that first bind.
        if (mItem != null) {
            bind(mItem);
        }
    }

    /** Shows the item in the layout's views. */
    protected abstract void bind(T item);
}
