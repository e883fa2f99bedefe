/*
 * Binds a profile screen to one ProfileCardViewModel and routes edit, settings and avatar taps to
 * a ProfileActionHandler. The card model is the single registered observable, so a change in it,
 * or a call to either setter, requests a rebind. executeBindings then redraws the header fields,
 * rebuilds the group views and decides which controls show. The handler and the card are read at
 * tap time, so both must be set before the user can tap.
 */
package app.core.main.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

import app.profile.cards.ProfileCardViewModel;
import app.profile.model.ProfileGroup;
import app.userprofile.inject.render.GroupRenderer;

/**
 * Binding of layout/fragment_user_profile.xml: the profile's header card (name, pronouns, status, main info), its field groups
 * and the private note; one's own profile offers edit and settings.
 */
public class FragmentUserProfileBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView name;
    public final TextView pronouns;
    public final TextView statusMessage;
    public final ViewGroup mainInfo;
    public final ViewGroup groups;
    public final TextView privateProfile;
    public final android.widget.ImageView avatar;
    public final View edit;
    public final View settings;
    public final androidx.recyclerview.widget.RecyclerView cards;
    private ProfileCardViewModel profileCard;
    private app.userprofile.inject.ProfileActionHandler profileActionHandler;

    public FragmentUserProfileBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        toolbar = root.findViewById(R.id.toolbar);
        name = root.findViewById(R.id.profile_name);
        pronouns = root.findViewById(R.id.profile_pronouns);
        statusMessage = root.findViewById(R.id.profile_status);
        mainInfo = root.findViewById(R.id.profile_main_info);
        groups = root.findViewById(R.id.profile_groups);
        privateProfile = root.findViewById(R.id.profile_private);
        avatar = root.findViewById(R.id.profile_avatar);
        edit = root.findViewById(R.id.profile_edit);
        settings = root.findViewById(R.id.profile_settings);
        cards = root.findViewById(R.id.profile_cards);
        // These listeners dereference profileActionHandler when tapped, so a tap before
        // setProfileActionHandler throws a NullPointerException.
        edit.setOnClickListener(v -> profileActionHandler.openProfileEdit());
        settings.setOnClickListener(v -> profileActionHandler.openProfileSettings(v));
        // Without profile data, the avatar is shown with a null profile id.
        avatar.setOnClickListener(v -> profileActionHandler.showAvatar(v, profileCard.getAvatar(),
                profileCard.getProfileData() == null ? null : profileCard.getProfileData().getProfile().getId()));
    }

    public void setProfileCard(ProfileCardViewModel profileCard) {
        this.profileCard = profileCard;
        updateRegistration(0, profileCard);
        requestRebind();
    }

    public void setProfileActionHandler(app.userprofile.inject.ProfileActionHandler profileActionHandler) {
        this.profileActionHandler = profileActionHandler;
        requestRebind();
    }

    public ProfileCardViewModel getProfileCard() {
        return profileCard;
    }

    @Override
    protected void executeBindings() {
        // Until a card is set, the views keep their layout defaults.
        if (profileCard == null) return;
        ProfileCardViewModel.bindName(name, profileCard.getName(), false);
        pronouns.setText(profileCard.getPronouns());
        ProfileCardViewModel.bindExpandableText(statusMessage, profileCard.getStatusMessage(), 3);
        ProfileCardViewModel.bindGroup(mainInfo, profileCard.getGroup(), false);
        // Groups are rebuilt from scratch on every rebind, so old group views never pile up. A
        // fresh GroupRenderer builds each one, and a null result leaves that group out.
        groups.removeAllViews();
        if (profileCard.getVisibleFields() != null) {
            for (ProfileGroup group : profileCard.getVisibleFields()) {
                View view = new GroupRenderer().createView(group, groups.getContext(), false, null, profileActionHandler);
                if (view != null) groups.addView(view);
            }
        }
        privateProfile.setVisibility(profileCard.isPrivate() ? View.VISIBLE : View.GONE);
        // Edit shows only when profile data exists and the card reports the current user; if
        // either check fails, it is GONE.
        edit.setVisibility(profileCard.getProfileData() != null && profileCard.isCurrentUser(edit.getContext()) ? View.VISIBLE : View.GONE);
        // Settings copies edit's visibility, so this line must stay after the one that sets it.
        settings.setVisibility(edit.getVisibility());
        app.util.AvatarLoader.bind(avatar, profileCard.getAvatar());
    }
}
