package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/multitenant_program_list_row.xml (bare root until its screen joins the build). */
public class MultitenantProgramListRowBinding extends ViewDataBinding {

    public MultitenantProgramListRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
