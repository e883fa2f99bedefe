/*
 * Builds a free-text question card from a feed's question text, help text and required flag, with
 * the answer not editable and results hidden. A null feed gives null.
 */
package d.t.a.f0.e.feed;

import com.weldatra.advodroid.api.model.feed.Feed;

import d.t.a.f0.e.card.QuestionTextInputCard;

public class TextQuestionCardFactory {

    public static QuestionTextInputCard createTextQuestionCard(Feed feed) {
        QuestionTextInputCard choiceCard = null;
        // Only the feed is null-checked; its attributes must be non-null for the reads below.
        if(feed != null) {
            choiceCard = new QuestionTextInputCard();
            choiceCard.setTitle(feed.getAttributes().getQuestionText());
            choiceCard.setHelpText(feed.getAttributes().getHelpText());
            choiceCard.setRequired(feed.getAttributes().getRequired());
            choiceCard.setFeed(feed);
            choiceCard.setAnswerEditable(false);
            choiceCard.setShowResult(false);
        }
        return choiceCard;
    }

}
