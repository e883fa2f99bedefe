package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/stats_list_main_row.xml (bare root until its screen joins the build). */
public class StatsListMainRowBinding extends ViewDataBinding {

    public StatsListMainRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
