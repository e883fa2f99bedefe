/*
 * Drives a single Button that is the layout's root view. setButton fills the button's label and
 * top icon from a SubmissionTypeButton and remembers it, and a tap reports that button's type to
 * the TypeSelectedListener. inflate builds the binding without a parent, so the caller must add
 * the root to a container.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.SubmissionTypeButton;
import com.weldatra.gejc.android.googleplay.R;

import app.meldalix.CacheRepository;
import app.meldalix.SubmitContentType;

/** Binding of layout/submission_type_item_button.xml: one type button of the Submit tab. */
public class SubmissionTypeItemButtonBinding extends ViewDataBinding {
    /** Told which type the user tapped. */
    public interface TypeSelectedListener {
        void onTypeSelected(SubmitContentType type);
    }

    public final Button submissionTypeButton;
    private SubmissionTypeButton button;
    private CacheRepository clickHandler;
    private TypeSelectedListener typeSelectedListener;

    public SubmissionTypeItemButtonBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The cast works only because the layout's root is a Button; any other root type makes
        // construction throw ClassCastException.
        submissionTypeButton = (Button) root;
        // Taps before both setButton and setTypeSelectedListener have been called are ignored;
        // after that, the type of the most recently set button is reported.
        submissionTypeButton.setOnClickListener(v -> {
            if (typeSelectedListener != null && button != null) {
                typeSelectedListener.onTypeSelected(button.type);
            }
        });
    }

    public static SubmissionTypeItemButtonBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, LayoutInflater applies none of the root's
        // layout attributes, so the returned view has no layout params until the caller adds it to
        // a parent.
        return DataBindingUtil.inflate(inflater, R.layout.submission_type_item_button, null, false);
    }

    public void setButton(SubmissionTypeButton button) {
        this.button = button;
        // button must be non-null. Its icon is used as a drawable resource id drawn above the
        // text, and the 0 on the other three sides means no drawable there.
        submissionTypeButton.setText(button.title);
        submissionTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, button.icon, 0, 0);
    }

    public void setClickHandler(CacheRepository clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setTypeSelectedListener(TypeSelectedListener typeSelectedListener) {
        this.typeSelectedListener = typeSelectedListener;
    }
}
