package d.t.a.f0.e.card;

/** A question answered by picking one of its choices; the first choice is the prompt. */
public class ChoiceCard extends QuestionTextInputCard {
    public String[] choices;

    public String[] getChoices() {
        return choices;
    }

    public void setChoices(String[] choices) {
        this.choices = choices;
    }
}
