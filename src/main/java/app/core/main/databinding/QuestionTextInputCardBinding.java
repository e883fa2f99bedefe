package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/question_text_input_card.xml (bare root until its screen joins the build). */
public class QuestionTextInputCardBinding extends ViewDataBinding {

    public QuestionTextInputCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
