package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/onboarding_question_card.xml (bare root until its screen joins the build). */
public class OnboardingQuestionCardBinding extends ViewDataBinding {

    public OnboardingQuestionCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
