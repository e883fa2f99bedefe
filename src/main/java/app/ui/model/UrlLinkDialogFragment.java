/*
 * Dialog for entering a link URL and an optional title, used to add a link or edit one.
 * newInstance packs the model and the show-title flag into arguments. onCreateDialog inflates the
 * binding, prefills the fields and builds a non-cancelable AlertDialog. onStart then routes the
 * positive button to submit, which validates the input and reports a UrlLinkModel to the listener.
 * The cancel paths report onDismissed instead.
 */
package app.ui.model;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.weldatra.advodroid.model.UrlLinkModel;
import com.weldatra.gejc.android.googleplay.R;

import app.analytics.Analytics;
import app.core.main.databinding.FragmentDialogUrlEntryBinding;
import app.util.ui.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class UrlLinkDialogFragment extends DialogFragment {

    public static final String TAG = UrlLinkDialogFragment.class.getSimpleName();
    private FragmentDialogUrlEntryBinding binding;
    private UrlLinkListener listener;
    private boolean editMode;

    /**
     * With a null model, only show_title is stored, so onCreateDialog falls back to an empty URL
     * and title and to edit mode false.
     */
    public static UrlLinkDialogFragment newInstance(UrlLinkModel linkModel, boolean showTitle) {
        UrlLinkDialogFragment fragment = new UrlLinkDialogFragment();
        Bundle arguments = new Bundle();
        if (linkModel != null) {
            arguments.putString("url_to_display", linkModel.url);
            arguments.putString("title_to_display", linkModel.title);
            arguments.putBoolean("edit_mode", linkModel.editing);
        }
        arguments.putBoolean("show_title", showTitle);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static UrlLinkDialogFragment newInstanceForUrl(String urlToDisplay) {
        // UrlLinkModel takes title, URL, editing, as submit shows. This gives an empty title, no
        // edit mode and a hidden title field.
        return newInstance(new UrlLinkModel("", urlToDisplay, false), false);
    }

    private void onClearUrlClicked(View view) {
        binding.urlInput.setText("");
    }

    private void onClearTitleClicked(View view) {
        binding.titleInput.setText("");
    }

    /**
     * Only the done action submits. Returning false for other actions leaves them to the default
     * handling.
     */
    private boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        boolean handled = false;
        if (id == EditorInfo.IME_ACTION_DONE) {
            submit(getDialog());
            handled = true;
        }
        return handled;
    }

    private void onCancelClicked(DialogInterface dialogInterface, int i) {
        Analytics.trackEvent("ADV:Submit:AddLink:Cancel:tap");
        // The keyboard is hidden while the URL field still exists, before dismiss tears the dialog
        // down.
        ViewUtils.hideSoftKeyboard(binding.urlInput);
        dismiss();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    private void onPositiveClicked(AlertDialog dialogHelper, View view) {
        submit(dialogHelper);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard showing whenever the dialog window has focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Cancellation from outside the buttons reports the same onDismissed as the cancel button.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    private void bindListeners() {
        binding.clearUrlButton.setOnClickListener(this::onClearUrlClicked);
        binding.clearTitleButton.setOnClickListener(this::onClearTitleClicked);
        binding.urlInput.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * The checks run in order. An empty URL fails first; a URL of only spaces trims to empty and
     * gets missing_link. An empty title fails only while the title layout is visible, and last the
     * URL pattern is tested.
     */
    private void submit(Dialog dialog) {
        Analytics.trackEvent("ADV:Submit:AddLink:AddLink:tap");
        String url = StringUtils.trimToEmpty(binding.urlInput.getText().toString());
        String title = StringUtils.trimToEmpty(binding.titleInput.getText().toString());
        if (StringUtils.isEmpty(url)) {
            binding.urlInput.setError(getResources().getString(R.string.missing_link));
        } else if (binding.titleInputLayout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(title)) {
            binding.titleInput.setError(getResources().getString(R.string.edittext_title_hint_required));
        } else if (isValidUrl(url)) {
            // With a null dialog nothing is dismissed, but the listener still gets the model.
            if (dialog != null) {
                ViewUtils.hideSoftKeyboard(binding.urlInput);
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onLinkSubmitted(new UrlLinkModel(title, url, editMode));
            }
        } else {
            Analytics.trackEvent("ADV:Submit:AddLink:error");
            binding.urlInput.setError(getResources().getString(R.string.invalid_link));
        }
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public UrlLinkDialogFragment setListener(UrlLinkListener listener) {
        this.listener = listener;
        return this;
    }

    private boolean isValidUrl(String input) {
        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(input);
        // matches() requires the whole trimmed input to fit Patterns.WEB_URL. A URL followed by
        // other words fails.
        boolean matchFound = matcher.matches();

        if (matchFound) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the root is handed to the AlertDialog through setView.
        binding = (FragmentDialogUrlEntryBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_dialog_url_entry, null, false);

        if (getArguments() != null) {
            // editMode is not shown in the UI. It is passed back unchanged in the submitted model.
            editMode = getArguments().getBoolean("edit_mode");
            binding.urlInput.setText(getArguments().getString("url_to_display", ""));
            if (getArguments().getBoolean("show_title")) {
                binding.titleInputLayout.setVisibility(View.VISIBLE);
                binding.titleInput.setText(getArguments().getString("title_to_display", ""));
                // Focus moves to the URL field only when the prefilled title is not empty.
                if (StringUtils.isNotEmpty(binding.titleInput.getText())) {
                    binding.urlInput.requestFocus();
                }
            }
        }

        // This must follow the inflate, because the listeners attach to views in the binding.
        bindListeners();

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        // Together with setCanceledOnTouchOutside(false), this leaves the buttons and the done key
        // as the usual ways to close the dialog.
        builder.setCancelable(false);
        builder.setTitle(R.string.add_a_link);
        builder.setView(binding.getRoot());
        builder.setNegativeButton(R.string.cancel, this::onCancelClicked);
        // An empty listener still makes AlertDialog create the positive button, so onStart can
        // fetch it. A click here alone would dismiss the dialog.
        builder.setPositiveButton(R.string.confirm, (d, i) -> { });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Override the default button click listeners, to prevent the dialog from dismissing on error.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            // AlertDialog buttons exist only after the dialog is shown, which DialogFragment does
            // in super.onStart.
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(view -> onPositiveClicked(dialog, view));
        }
    }

    public interface UrlLinkListener {
        void onLinkSubmitted(UrlLinkModel event);
        void onDismissed();
    }

}
