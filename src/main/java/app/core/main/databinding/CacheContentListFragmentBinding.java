package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/cache_content_list_fragment.xml (bare root until its screen joins the build). */
public class CacheContentListFragmentBinding extends ViewDataBinding {

    public CacheContentListFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
