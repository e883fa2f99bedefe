/*
 * Renders a free-text question: title, help text, and an answer field whose editability follows
 * the card. bind sets only these three properties, so text already typed into cardAnswer is
 * neither filled from the item nor cleared when the binding is reused for another card.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.QuestionTextInputCard;

/** Binding of layout/question_text_input_card.xml: the question, its help text and the answer field. */
public class QuestionTextInputCardBinding extends FeedCardBinding<QuestionTextInputCard> {
    public final TextView cardTitle;
    public final TextView cardHelp;
    public final EditText cardAnswer;

    public QuestionTextInputCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardTitle = root.findViewById(R.id.card_title);
        cardHelp = root.findViewById(R.id.card_help);
        cardAnswer = root.findViewById(R.id.card_answer);
    }

    @Override
    protected void bind(QuestionTextInputCard item) {
        cardTitle.setText(item.getTitle());
        cardHelp.setText(item.getHelpText());
        cardAnswer.setEnabled(item.isAnswerEditable());
    }
}
