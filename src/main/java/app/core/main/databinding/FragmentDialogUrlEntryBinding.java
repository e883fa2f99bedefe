package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_dialog_url_entry.xml (bare root until its screen joins the build). */
public class FragmentDialogUrlEntryBinding extends ViewDataBinding {

    public FragmentDialogUrlEntryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
