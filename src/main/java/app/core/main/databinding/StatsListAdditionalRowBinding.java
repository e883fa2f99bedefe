package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/stats_list_additional_row.xml (bare root until its screen joins the build). */
public class StatsListAdditionalRowBinding extends ViewDataBinding {

    public StatsListAdditionalRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
