package app.feed.adapter;

import androidx.databinding.ViewDataBinding;

import app.base.adapter.holder.BindingViewHolder;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Binds the item model of a Feed item to its binding
 *
 * @param <T> Model type for the Feed item
 * @param <V> The Feed {@link ViewDataBinding}
 */
public abstract class FeedListAdapter<T, V extends ViewDataBinding> extends BaseFeedAdapter<T, V> {

    public FeedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public int getItemCount() {
        // Counts 0 while getCurrentList() returns null.
        return getCurrentList() != null ? getCurrentList().size() : 0;
    }

    @Override
    public void bindViewHolderItem(BindingViewHolder holder, int position, List payloads) {
        // For FeedItemDiffCallback.PAYLOAD_BASIC & _FULL we expect the payload to be a list itself
        List<Object> actualPayloads = payloads;
        // Any other first payload is used as it stands. [PAYLOAD_NONE] therefore contains no
        // PAYLOAD_BASIC and leaves the item model unchanged.
        if (!payloads.isEmpty() && payloads.get(0) instanceof List) {
            actualPayloads = (List<Object>) payloads.get(0);
        }

        // 50 is the data binding variable id of the item model
        if (actualPayloads.isEmpty() || actualPayloads.contains(FeedItemDiffCallback.PAYLOAD_BASIC)) {
            T item = getItem(position);
            holder.binding.setVariable(50, item);
        }
    }

    public boolean isListEmpty() {
        return getItemCount() == 0;
    }
}
