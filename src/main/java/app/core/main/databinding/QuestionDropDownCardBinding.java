package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/question_drop_down_card.xml (bare root until its screen joins the build). */
public class QuestionDropDownCardBinding extends ViewDataBinding {

    public QuestionDropDownCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
