/*
 * Connects three switches and three action buttons to a SubmitPreferencesViewModel. All wiring
 * happens in setViewModel, so that method must be called before the sheet is shown. Each switch
 * shows only when its feature flag is true, and is kept in step with an ObservableBoolean. Each
 * button shows only when its flag is true, and its click runs the matching fire method.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

import app.submit.model.SubmitPreferencesViewModel;

/**
 * Binding of layout/submit_preferences_bottom_sheet.xml: the three toggles follow the view
 * model's observable states both ways; each action shows only when the view model enables it.
 */
public class SubmitPreferencesBottomSheetBinding extends ViewDataBinding {
    public final CompoundButton allowCommentsSwitch;
    public final CompoundButton translatableSwitch;
    public final CompoundButton sharableSwitch;
    public final Button saveButton;
    public final Button draftButton;
    public final Button archiveButton;
    private SubmitPreferencesViewModel viewModel;

    public SubmitPreferencesBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        allowCommentsSwitch = root.findViewById(R.id.allow_comments_switch);
        translatableSwitch = root.findViewById(R.id.translatable_switch);
        sharableSwitch = root.findViewById(R.id.sharable_switch);
        saveButton = root.findViewById(R.id.save_button);
        draftButton = root.findViewById(R.id.draft_button);
        archiveButton = root.findViewById(R.id.archive_button);
    }

    public SubmitPreferencesViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Each call adds one more property callback to every state and replaces the view listeners. A
     * null view model throws at the first getter.
     */
    public void setViewModel(SubmitPreferencesViewModel viewModel) {
        this.viewModel = viewModel;
        bindToggle(allowCommentsSwitch, viewModel.getAllowCommentsState(), viewModel.getCommentsEnabled());
        bindToggle(translatableSwitch, viewModel.getTranslatableState(), viewModel.getTranslationEnabled());
        bindToggle(sharableSwitch, viewModel.getSharableState(), viewModel.getSharingEnabled());
        bindAction(saveButton, viewModel.getSaveEnabled(), viewModel::fireSave);
        bindAction(draftButton, viewModel.getDraftEnabled(), viewModel::fireDraft);
        bindAction(archiveButton, viewModel.getArchiveEnabled(), viewModel::fireArchive);
    }

    /**
     * Visibility comes from a plain boolean read once, so a later change to the view model's flag
     * is not shown; only the checked state stays in sync.
     */
    private static void bindToggle(CompoundButton toggle, ObservableBoolean state, boolean enabled) {
        toggle.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The checked value is set before the listener is attached, so this first sync never
        // writes back into state.
        toggle.setChecked(state.get());
        toggle.setOnCheckedChangeListener((button, checked) -> {
            // The comparison skips echo writes. For example, when state becomes true, the callback
            // below calls setChecked(true), this listener then sees checked true, and because
            // state.get() is already true it does not set it again.
            if (state.get() != checked) state.set(checked);
        });
        state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a real difference touches the toggle, so a state that is already shown
                // causes no checked-change event.
                if (toggle.isChecked() != state.get()) toggle.setChecked(state.get());
            }
        });
    }

    private static void bindAction(Button button, boolean enabled, Runnable action) {
        // GONE removes a disabled action from the layout entirely, though its click listener is
        // still attached.
        button.setVisibility(enabled ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> action.run());
    }
}
