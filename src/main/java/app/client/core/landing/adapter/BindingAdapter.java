/*
 * Binds a list of items to data-binding rows; each item picks the row layout, and that layout id
 * also serves as the view type. onCreateViewHolder inflates the id, and onBindViewHolder sets the
 * item as the binding's item variable. The optional callback sees each new binding and each bound
 * item.
 */
package app.client.core.landing.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.BR;
import com.weldatra.gejc.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

import app.assistant.landing.LandingItem;
import app.client.core.landing.BindingCallback;
import app.model.ItemCategory;

/**
 * Rows bound by data binding: each item picks its row layout by its category and is set as the
 * row's item; the callback sets up each row binding.
 */
public class BindingAdapter<T> extends RecyclerView.Adapter<BindingAdapter.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The adapter's own list: resetItems copies into it, and null clears it.
     */
    private final List<T> items = new ArrayList<>();
    private BindingCallback<Object> callback;

    public void setBindingCallback(BindingCallback<Object> callback) {
        this.callback = callback;
    }

    public void resetItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        // The whole list redraws, with no per-item change computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Quick-action landing items get their own row, and every other item, landing or not, uses
        // the services row.
        T item = items.get(position);
        if (item instanceof LandingItem && ((LandingItem<?>) item).type == ItemCategory.QUICK_ACTIONS) {
            return R.layout.assistant_landing_item_quick_action;
        }
        return R.layout.assistant_landing_item_services;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        if (callback != null) callback.onBindingCreated(binding);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.binding.setVariable(BR.item, item);
        // Applies the new item at once, so the row is up to date before the callback runs and
        // before it is drawn.
        holder.binding.executePendingBindings();
        if (callback != null) callback.onBindItem(holder.binding, position, item);
    }
}
