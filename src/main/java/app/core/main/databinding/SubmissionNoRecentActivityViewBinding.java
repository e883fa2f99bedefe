package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/submission_no_recent_activity_view.xml (bare root until its screen joins the build). */
public class SubmissionNoRecentActivityViewBinding extends ViewDataBinding {

    public SubmissionNoRecentActivityViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
