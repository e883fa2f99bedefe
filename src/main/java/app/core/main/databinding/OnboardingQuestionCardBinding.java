/*
 * Puts the first question's text of an onboarding card into the card_title view, which is looked
 * up once in the constructor and refilled on each bind.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.OnboardingQuestionCard;

/** Binding of layout/onboarding_question_card.xml: the quiz's first question. */
public class OnboardingQuestionCardBinding extends FeedCardBinding<OnboardingQuestionCard> {
    public final TextView cardTitle;

    public OnboardingQuestionCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardTitle = root.findViewById(R.id.card_title);
    }

    @Override
    protected void bind(OnboardingQuestionCard item) {
        // A null or empty question list sets the title to null instead of failing on get(0);
        // otherwise only question 0 is shown, whatever the list size.
        cardTitle.setText(item.questions == null || item.questions.isEmpty() ? null
                : item.questions.get(0).getAttributes().getQuestionText());
    }
}
