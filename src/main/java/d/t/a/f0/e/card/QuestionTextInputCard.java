/*
 * Keeps a text question's help text and three flags: required, answer editable and show result.
 * Each sits in a public field with plain accessors; showResult has only a setter.
 */
package d.t.a.f0.e.card;

/** A question answered in a text field, with its help text. */
public class QuestionTextInputCard extends FeedCard {
    public String helpText;
    public boolean required;
    public boolean answerEditable;
    public boolean showResult;

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isAnswerEditable() {
        return answerEditable;
    }

    public void setAnswerEditable(boolean answerEditable) {
        this.answerEditable = answerEditable;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }
}
