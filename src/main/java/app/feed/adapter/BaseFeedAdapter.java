package app.feed.adapter;

import android.view.ViewGroup;

import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.holder.BindingViewHolder;

import androidx.recyclerview.widget.DiffUtil;
import androidx.paging.PagedListAdapter;

import java.util.List;

/**
 * Routes pending rebinds of Feed item bindings through the adapter and declares how the
 * layout and the binding of an item are provided
 *
 * @param <T> Model type for the Feed item
 * @param <V> The Feed {@link ViewDataBinding}
 */
public abstract class BaseFeedAdapter<T, V extends ViewDataBinding> extends PagedListAdapter<T, BindingViewHolder<V>> {

    /**
     * Set only while the adapter is attached. While it is null, pending rebinds are not
     * redirected.
     */
    public RecyclerView recyclerView;

    /**
     * A marker payload meaning that only pending binding changes need applying. It is compared by
     * identity.
     */
    public static final Object PAYLOAD_NONE = new Object();

    // Turns a pending rebind into an item change while the RecyclerView is not computing its layout
    public final OnRebindCallback viewAttachListener = new OnRebindCallback() {
        @Override
        public boolean onPreBind(ViewDataBinding view) {
            // RecyclerView throws if notifyItemChanged is called while it is computing layout.
            // Returning true lets the binding rebind itself instead, and that is also what happens
            // when the view has no adapter position.
            if (recyclerView != null && !recyclerView.isComputingLayout()) {
                int position = recyclerView.getChildAdapterPosition(view.getRoot());
                if (position != RecyclerView.NO_POSITION) {
                    notifyItemChanged(position, PAYLOAD_NONE);
                    // Returning false cancels this rebind. It is replayed through onBindViewHolder
                    // with the PAYLOAD_NONE marker.
                    return false;
                }
            }
            return true;
        }
    };

    public BaseFeedAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout id is returned as the view type, so onCreateViewHolder receives the layout to
        // inflate.
        int view = getItemLayoutRes(position);
        return view;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public final boolean hasPayloadChanges(List<Object> payloads) {
        for (Object payload : payloads) {
            if (payload != PAYLOAD_NONE) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<V> holder, int position) {
        // The two-argument bind is blocked, so all binding goes through the payload overload
        // below.
        throw new IllegalArgumentException("just overridden to make final.");
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<V> holder, int position, List<Object> payloads) {
        // Only do the binding if the payloads hold more than the rebind marker
        if (payloads.isEmpty() || hasPayloadChanges(payloads)) {
            bindViewHolderItem(holder, position, payloads);
        }
        // Runs after bindViewHolderItem, so the variables are already set when it runs.
        holder.binding.executePendingBindings();
    }

    @Override
    public BindingViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder<V> holder = BindingViewHolder.create(parent, viewType);
        // Every binding routes its pending rebinds through viewAttachListener.
        holder.binding.addOnRebindCallback(viewAttachListener);

        return holder;
    }

    /**
     * Called to get the layout id of the item at a position, which is also used as its view type
     *
     * @param position The int position
     * @return layout id for inflation
     */
    public abstract int getItemLayoutRes(int position);

    /**
     * Called when the binding is created and the binding can be set to the binding variable
     *
     * @param holder   The {@link RecyclerView.ViewHolder}
     * @param position The int position
     * @param payloads A list of partial update payloads
     */
    public abstract void bindViewHolderItem(BindingViewHolder<V> holder, int position, List<Object> payloads);
}
