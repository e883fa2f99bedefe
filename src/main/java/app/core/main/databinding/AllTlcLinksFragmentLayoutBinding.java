package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/all_tlc_links_fragment_layout.xml (bare root until its screen joins the build). */
public class AllTlcLinksFragmentLayoutBinding extends ViewDataBinding {

    public AllTlcLinksFragmentLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
