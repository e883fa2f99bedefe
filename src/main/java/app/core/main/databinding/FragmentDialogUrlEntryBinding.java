/*
 * Looks up the link dialog's two text fields, the title field's wrapper and a clear button for
 * each, so the dialog code can read and reset them directly. No variables or observables are
 * bound, which is why 0 goes to the superclass.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/fragment_dialog_url_entry.xml: the link dialog's URL and title fields. */
public class FragmentDialogUrlEntryBinding extends ViewDataBinding {
    public final EditText urlInput;
    public final EditText titleInput;
    public final View titleInputLayout;
    public final View clearUrlButton;
    public final View clearTitleButton;

    public FragmentDialogUrlEntryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Each lookup returns null if the id is absent from the inflated layout.
        urlInput = root.findViewById(R.id.url_input);
        titleInput = root.findViewById(R.id.title_input);
        titleInputLayout = root.findViewById(R.id.title_input_layout);
        clearUrlButton = root.findViewById(R.id.clear_url_button);
        clearTitleButton = root.findViewById(R.id.clear_title_button);
    }
}
