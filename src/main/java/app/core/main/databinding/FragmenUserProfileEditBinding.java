/*
 * Binds the profile edit screen to one ItemCardViewModel, which shows the avatar and fills a
 * container with editable groups, and sends avatar taps to the listener. setDataModel registers
 * the model as the only observed field, so a change in it triggers a rebind. setListener also
 * rebinds, so groups are drawn with the current listener. executeBindings reloads the avatar on
 * every pass but rebuilds the group views only when the model returns a different list.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

import java.util.List;

import app.profile.model.ProfileGroup;
import app.ui.avatar.ItemCardViewModel;
import app.ui.listener.ItemActionListener;
import app.util.AvatarLoader;

/** Binding of layout/fragmen_user_profile_edit.xml: the avatar (a tap asks for a new one) and the editable groups. */
public class FragmenUserProfileEditBinding extends ViewDataBinding {
    public final View rootLayout;
    public final SCMultiStateView multiStateView;
    public final ImageView userAvatar;
    public final ViewGroup editGroups;
    private ItemCardViewModel dataModel;
    private ItemActionListener listener;
    private List<ProfileGroup> renderedItems;

    public FragmenUserProfileEditBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        rootLayout = root;
        multiStateView = root.findViewById(R.id.multi_state_view);
        userAvatar = root.findViewById(R.id.user_avatar);
        editGroups = root.findViewById(R.id.edit_groups);
        // The listener is read at tap time, so it may be set after construction; until then a tap
        // does nothing.
        userAvatar.setOnClickListener(v -> {
            if (listener != null) listener.onRetry();
        });
    }

    public static FragmenUserProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragmen_user_profile_edit, parent, attachToParent);
    }

    public void setDataModel(ItemCardViewModel dataModel) {
        this.dataModel = dataModel;
        // Slot 0 is the single local observable announced by the 1 passed to the superclass.
        updateRegistration(0, dataModel);
        requestRebind();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no model, the views keep whatever they showed before.
        if (dataModel == null) return;
        AvatarLoader.loadAvatar(userAvatar, dataModel.getAvatarInfo(), dataModel.getUri() == null ? null : dataModel.getUri().toString());
        // This compares references, so a list changed in place under the same reference keeps its
        // old views until a new list object arrives.
        if (renderedItems != dataModel.getItems()) {
            renderedItems = dataModel.getItems();
            editGroups.removeAllViews();
            ItemCardViewModel.renderItems(editGroups, renderedItems, listener);
        }
    }
}
