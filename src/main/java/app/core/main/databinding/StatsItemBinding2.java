package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/stats_item.xml (bare root until its screen joins the build). */
public class StatsItemBinding2 extends ViewDataBinding {

    public StatsItemBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
