/*
 * Binds one row of a likes list to a ReactionItemModel, the single registered observable. Setting
 * it, or any change it announces, schedules executeBindings to refill the name, the details and
 * the tap action.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

import app.reactions.feed.model.ReactionItemModel;

/**
 * Binding of layout/like_list_row.xml: who liked an item (name and details); a tap opens their
 * profile. Variable item (BR 50), a ReactionItemModel.
 */
public class LikeListRowBinding extends ViewDataBinding {
    public final TextView likeName;
    public final TextView likeDetails;
    private ReactionItemModel mItem;

    public LikeListRowBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        likeName = root.findViewById(R.id.like_name);
        likeDetails = root.findViewById(R.id.like_details);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than 50 is refused with false, so the caller knows the variable was not
        // taken.
        if (variableId != 50) {
            return false;
        }
        mItem = (ReactionItemModel) value;
        updateRegistration(0, mItem);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for every change marks the binding dirty, so each notification leads to a
        // rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The local copy lets the click lambda keep the item bound on this pass; the listener is
        // replaced on each rebind.
        ReactionItemModel item = mItem;
        if (item == null) {
            return;
        }
        likeName.setText(item.getName());
        likeDetails.setText(item.getDetails());
        getRoot().setOnClickListener(v -> item.openUserProfile(item));
    }
}
