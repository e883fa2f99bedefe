package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_trim_video.xml (bare root until its screen joins the build). */
public class FragmentTrimVideoBinding extends ViewDataBinding {

    public FragmentTrimVideoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
