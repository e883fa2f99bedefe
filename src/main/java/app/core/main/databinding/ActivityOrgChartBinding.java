package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_org_chart.xml (bare root until its screen joins the build). */
public class ActivityOrgChartBinding extends ViewDataBinding {

    public ActivityOrgChartBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
