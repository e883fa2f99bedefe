/*
 * Creates an onboarding question card from the feed's question list and the given FragmentManager,
 * then sets its feed field directly. A null feed gives null.
 */
package d.t.a.f0.e.feed;

import androidx.fragment.app.FragmentManager;

import com.weldatra.advodroid.api.model.feed.Feed;

import d.t.a.f0.e.card.OnboardingQuestionCard;

public class QuizCardFactory {
    public static OnboardingQuestionCard createQuizCard(Feed feed, FragmentManager fragmentManager) {
        OnboardingQuestionCard card = null;

        if(feed != null) {
            card = new OnboardingQuestionCard(feed.getAttributes().getQuestions(), fragmentManager);
            card.feed = feed;
        }
        return card;
    }
}
