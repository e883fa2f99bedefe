package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/view_submission.xml (bare root until its screen joins the build). */
public class ViewSubmissionBinding extends ViewDataBinding {

    public ViewSubmissionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
