package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/program_list_row.xml (bare root until its screen joins the build). */
public class ProgramListRowBinding extends ViewDataBinding {

    public ProgramListRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
