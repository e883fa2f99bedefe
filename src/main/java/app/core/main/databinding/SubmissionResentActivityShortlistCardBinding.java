package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/submission_resent_activity_shortlist_card.xml (bare root until its screen joins the build). */
public class SubmissionResentActivityShortlistCardBinding extends ViewDataBinding {

    public SubmissionResentActivityShortlistCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
