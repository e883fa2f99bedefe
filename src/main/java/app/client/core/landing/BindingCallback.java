package app.client.core.landing;

import androidx.databinding.ViewDataBinding;

/** Lets a list's owner set up each row binding when it is created and when an item is bound. */
public interface BindingCallback<T> {
    default void onBindingCreated(ViewDataBinding binding) {
    }

    default void onBindItem(ViewDataBinding binding, int position, T item) {
    }
}
