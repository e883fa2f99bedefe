package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/question_dropdown.xml (bare root until its screen joins the build). */
public class QuestionDropdownBinding extends ViewDataBinding {

    public QuestionDropdownBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
