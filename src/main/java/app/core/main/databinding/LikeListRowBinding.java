package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/like_list_row.xml (bare root until its screen joins the build). */
public class LikeListRowBinding extends ViewDataBinding {

    public LikeListRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
