/*
 * Holds the quiz's questions and the fragment manager to show them with, both fixed at
 * construction. feed is assigned afterwards and supplies both the card's id and the feed the list
 * reads.
 */
package d.t.a.f0.e.card;

import androidx.fragment.app.FragmentManager;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.client.android.content.list.card.base.AssistantItem;

import java.util.List;

/** A quiz: its questions, shown with the list's fragment manager. */
public class OnboardingQuestionCard extends AssistantItem {
    public final List<Feed> questions;
    public final FragmentManager fragmentManager;
    public Feed feed;

    public OnboardingQuestionCard(List<Feed> questions, FragmentManager fragmentManager) {
        this.questions = questions;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public String getId() {
        return feed.getId();
    }

    @Override
    public Feed getFeed() {
        return feed;
    }
}
