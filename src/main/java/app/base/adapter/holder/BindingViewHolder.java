/*
 * Wraps a row's view together with the data binding of its layout, so adapters can set variables
 * on it later.
 */
package app.base.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A list row that holds the binding of its layout. */
public class BindingViewHolder<V extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final V binding;

    public BindingViewHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static <V extends ViewDataBinding> BindingViewHolder<V> create(ViewGroup parent, int layoutRes) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches the view itself.
        V binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return new BindingViewHolder<>(binding);
    }
}
