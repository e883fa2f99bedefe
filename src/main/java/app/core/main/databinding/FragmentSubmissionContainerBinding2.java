package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_submission_container.xml (bare root until its screen joins the build). */
public class FragmentSubmissionContainerBinding2 extends ViewDataBinding {

    public FragmentSubmissionContainerBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
