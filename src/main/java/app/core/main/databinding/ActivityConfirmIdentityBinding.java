/*
 * Binds the identity confirmation form to an AvatarViewModel in both directions. Typing in the
 * name field writes the text into the model, and a rebind writes the model's name and avatar back
 * into the views.
 */
package app.core.main.databinding;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

import app.ui.avatar.AvatarViewModel;
import app.util.AvatarLoader;
import app.util.text.TextWatcherAdapter;

/** Binding of layout/activity_confirm_identity.xml: the name (two-way with dataModel.name) and the avatar. */
public class ActivityConfirmIdentityBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView avatarButton;
    public final EditText displayNameInput;
    public final Button submitButton;
    private AvatarViewModel dataModel;

    public ActivityConfirmIdentityBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        toolbar = root.findViewById(R.id.toolbar);
        avatarButton = root.findViewById(R.id.avatar_button);
        displayNameInput = root.findViewById(R.id.display_name_input);
        submitButton = root.findViewById(R.id.submit_button);
        // The watcher reads dataModel when each edit ends, so text typed before a model is set is
        // not stored.
        displayNameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (dataModel != null) dataModel.setName(s.toString());
            }
        });
    }

    public void setDataModel(AvatarViewModel dataModel) {
        this.dataModel = dataModel;
        updateRegistration(0, dataModel);
        requestRebind();
    }

    public AvatarViewModel getDataModel() {
        return dataModel;
    }

    @Override
    protected void executeBindings() {
        if (dataModel == null) return;
        // A null name shows as an empty field.
        String name = dataModel.getName() == null ? "" : dataModel.getName();
        // The text is set only when it differs, because setText would fire the watcher again and
        // put the cursor back at the start. For example, typing "Ann" stores "Ann"; the rebind
        // then finds equal text and leaves the field alone.
        if (!name.contentEquals(displayNameInput.getText())) displayNameInput.setText(name);
        // The avatar loader gets the model's Uri as a string, or null when the model has none.
        AvatarLoader.loadAvatar(avatarButton, dataModel.getAvatarInfo(), dataModel.getUri() == null ? null : dataModel.getUri().toString());
    }
}
