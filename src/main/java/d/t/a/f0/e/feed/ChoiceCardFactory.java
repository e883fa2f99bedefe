/*
 * Turns a question feed into a ChoiceCard with its question, help text, required flag and an
 * options array whose first entry is a prompt rather than an answer. The answer starts out
 * non-editable, with results hidden. A null feed gives null; only the feed itself is null-checked,
 * so its attributes must be set.
 */
package d.t.a.f0.e.feed;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.ChoiceCard;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class ChoiceCardFactory {

    public static ChoiceCard createChoiceCard(Feed feed) {
        ChoiceCard choiceCard = null;
        if(feed != null) {
            choiceCard = new ChoiceCard();
            choiceCard.setTitle(feed.getAttributes().getQuestionText());
            choiceCard.setHelpText(feed.getAttributes().getHelpText());
            choiceCard.setRequired(feed.getAttributes().getRequired());

            List<String> choices = feed.getAttributes().getChoices();
            choiceCard.setFeedSourceText(feed.getFeedSourcetext());

            // The prompt is the feed source text when it is not blank, or otherwise a string
            // resource. It is inserted at index 0 of the list from getChoices, so that list grows
            // by one; for example, [A, B] becomes [prompt, A, B].
            if (StringUtils.isNotBlank(choiceCard.getFeedSourceText())) {
                choices.add(0, choiceCard.getFeedSourceText());
            } else {
                choices.add(0, WeldaTraApplication.getInstance().getResources().getString(R.string.choose_an_option));
            }

            String[] array = choices.toArray(new String[choices.size()]);
            choiceCard.setChoices(array);
            choiceCard.setFeed(feed);

            choiceCard.setAnswerEditable(false);
            choiceCard.setShowResult(false);
        }
        return choiceCard;
    }
}
