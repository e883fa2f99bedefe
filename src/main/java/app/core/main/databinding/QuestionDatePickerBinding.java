package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/question_date_picker.xml (bare root until its screen joins the build). */
public class QuestionDatePickerBinding extends ViewDataBinding {

    public QuestionDatePickerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
