package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/question_text.xml (bare root until its screen joins the build). */
public class QuestionTextBinding extends ViewDataBinding {

    public QuestionTextBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
