package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/loading_spinner_card.xml (bare root until its screen joins the build). */
public class LoadingSpinnerCardBinding extends ViewDataBinding {

    public LoadingSpinnerCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
