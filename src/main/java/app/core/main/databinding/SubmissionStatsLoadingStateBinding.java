package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/submission_stats_loading_state.xml (bare root until its screen joins the build). */
public class SubmissionStatsLoadingStateBinding extends ViewDataBinding {

    public SubmissionStatsLoadingStateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
