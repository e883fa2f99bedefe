package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_assets_loading.xml (bare root until its screen joins the build). */
public class ActivityAssetsLoadingBinding extends ViewDataBinding {

    public ActivityAssetsLoadingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
