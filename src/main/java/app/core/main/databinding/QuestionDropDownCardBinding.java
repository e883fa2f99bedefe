/*
 * Renders a choice question: title, help text, and a Spinner filled with the card's choices that
 * is enabled only when the answer may be edited. bind rebuilds all of this from the item each time
 * it runs.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.ChoiceCard;

/** Binding of layout/question_drop_down_card.xml: the question, its help text and its choices. */
public class QuestionDropDownCardBinding extends FeedCardBinding<ChoiceCard> {
    public final TextView cardTitle;
    public final TextView cardHelp;
    public final Spinner cardChoices;

    public QuestionDropDownCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardTitle = root.findViewById(R.id.card_title);
        cardHelp = root.findViewById(R.id.card_help);
        cardChoices = root.findViewById(R.id.card_choices);
    }

    @Override
    protected void bind(ChoiceCard item) {
        cardTitle.setText(item.getTitle());
        cardHelp.setText(item.getHelpText());
        // Each bind creates a new ArrayAdapter using the platform's simple_spinner_item row, so a
        // reused binding drops the previous card's choices; nothing here restores a selected
        // position.
        cardChoices.setAdapter(new ArrayAdapter<>(getRoot().getContext(), android.R.layout.simple_spinner_item, item.getChoices()));
        cardChoices.setEnabled(item.isAnswerEditable());
    }
}
