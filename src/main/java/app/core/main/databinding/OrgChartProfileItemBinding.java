package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/org_chart_profile_item.xml (bare root until its screen joins the build). */
public class OrgChartProfileItemBinding extends ViewDataBinding {

    public OrgChartProfileItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
