/*
 * Shows notification cards in a ListAdapter, which diffs each submitted list on a background
 * thread with SAME. Every row uses one data-bound layout. The optional callback hooks in twice:
 * once when a row's binding is created and again on each bind, before pending bindings run.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.BR;
import com.weldatra.gejc.android.googleplay.R;

import java.util.Objects;

import app.assistant.landing.LandingItem;
import app.client.core.landing.BindingCallback;

/** The notification cards: one data-bound row per card; the callback binds the rest. */
public class CardAdapter extends ListAdapter<LandingItem<Object>, CardAdapter.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static final DiffUtil.ItemCallback<LandingItem<Object>> SAME = new DiffUtil.ItemCallback<LandingItem<Object>>() {
        @Override
        public boolean areItemsTheSame(@NonNull LandingItem<Object> a, @NonNull LandingItem<Object> b) {
            // Two cards are the same item when they are one instance or share a non-null value.
            // Cards with a null value match only themselves, so replacing one shows up as a remove
            // and an insert.
            return a == b || (a.value != null && a.value.equals(b.value));
        }

        @Override
        public boolean areContentsTheSame(@NonNull LandingItem<Object> a, @NonNull LandingItem<Object> b) {
            // type is compared by reference, while value and items use equals, so a changed row
            // triggers a rebind.
            return a.type == b.type && Objects.equals(a.value, b.value) && Objects.equals(a.items, b.items);
        }
    };

    /**
     * Rows created before the callback is set never get onBindingCreated.
     */
    private BindingCallback<LandingItem<Object>> callback;

    public CardAdapter() {
        super(SAME);
    }

    public void setBindingCallback(BindingCallback<LandingItem<Object>> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_assistant_notification, parent, false);
        // Runs once per inflated row, before any bind.
        if (callback != null) callback.onBindingCreated(binding);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LandingItem<Object> item = getItem(position);
        holder.binding.setVariable(BR.item, item);
        if (callback != null) callback.onBindItem(holder.binding, position, item);
        // Runs after the callback so the variables it sets take effect within this bind.
        holder.binding.executePendingBindings();
    }
}
