package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/submission_type_item_button.xml (bare root until its screen joins the build). */
public class SubmissionTypeItemButtonBinding extends ViewDataBinding {

    public SubmissionTypeItemButtonBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
