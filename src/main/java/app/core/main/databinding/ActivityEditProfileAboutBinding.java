/*
 * Holds the views of the screen that edits one profile field's full text: its label, the text
 * input and the save button, each found once by id.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/activity_edit_profile_about.xml: the full-text editor of one profile field. */
public class ActivityEditProfileAboutBinding extends ViewDataBinding {
    public final TextView fieldLabel;
    public final EditText fieldInput;
    public final Button saveButton;

    public ActivityEditProfileAboutBinding(DataBindingComponent component, View root) {
        // No variables or observed fields, so this binding never writes to these views itself.
        super(component, root, 0);
        fieldLabel = root.findViewById(R.id.field_label);
        fieldInput = root.findViewById(R.id.field_input);
        saveButton = root.findViewById(R.id.save_button);
    }
}
