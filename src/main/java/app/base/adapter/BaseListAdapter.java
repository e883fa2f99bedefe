/*
 * Keeps a list of items and shows each one through a data-bound row. getItemViewType returns the
 * layout id, so onCreateViewHolder receives that layout as viewType and inflates it through
 * BindingViewHolder.create. The add, remove and replace methods change the list and send the
 * matching notification, so row animations follow the change.
 */
package app.base.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.adapter.holder.BindingViewHolder;

/**
 * A list of items, each shown through the layout getLayoutIdForPosition names; bindItem sets the item
 * as the layout's variable 50 (item), and the bindings run once a subclass's bindItem has set its own.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BindingViewHolder<?>> {

    private final List<T> items = new ArrayList<>();

    public abstract int getLayoutIdForPosition(int position);

    /**
     * Returns the live list; changing it directly sends no notification.
     */
    public List<T> getItems() {
        return items;
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public void addItem(T item) {
        items.add(item);
        // The new item's index is the old size; for example, with 3 items the insert is reported
        // at 3.
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<T> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // With 3 items and 2 added, the range reported is start 3, count 2.
        notifyItemRangeInserted(start, newItems.size());
    }

    public void removeItem(T item) {
        // Matches by equals and removes only the first match; an absent item changes nothing.
        int index = items.indexOf(item);
        if (index >= 0) {
            removeItemAt(index);
        }
    }

    public void removeItemAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void replaceItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutIdForPosition(position);
    }

    @Override
    public BindingViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<?> holder, int position) {
        // Payloads are passed as null on a full bind.
        bindItem(holder, position, null);
        holder.binding.executePendingBindings();
    }

    public void bindItem(BindingViewHolder<?> holder, int position, List<?> payloads) {
        holder.binding.setVariable(50, getItemAt(position));
    }
}
