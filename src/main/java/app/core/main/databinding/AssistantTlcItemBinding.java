package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_tlc_item.xml (bare root until its screen joins the build). */
public class AssistantTlcItemBinding extends ViewDataBinding {

    public AssistantTlcItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
