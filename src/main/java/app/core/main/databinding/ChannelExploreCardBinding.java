/*
 * Shows one explore channel and routes its taps. setVariable stores the item or handler and
 * requests a rebind; executeBindings then writes the title, follower count, follow state,
 * new-content marker and background from the item. The click listeners are set once and read mItem
 * and mHandler at tap time, so they act on the latest values set. The item is observed in field
 * slot 0, and any change it reports schedules another rebind.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.FollowButton;
import com.weldatra.gejc.android.googleplay.R;

import app.explore.ChannelClickHandler;
import app.explore.model.ChannelBindings;
import app.explore.model.ChannelItem;

/**
 * Binding of layout/channel_explore_card.xml: one channel of the explore grid (variables item 50,
 * handler 26, position 134). A tap on the card opens the channel; the follow button goes to the
 * handler.
 */
public class ChannelExploreCardBinding extends ViewDataBinding {
    public final ImageView channelBackground;
    public final ImageView channelBackgroundOverlay;
    public final View channelNewContent;
    public final TextView channelTitle;
    public final TextView channelFollowerCount;
    public final FollowButton channelFollowButton;
    private ChannelItem mItem;
    private ChannelClickHandler mHandler;

    public ChannelExploreCardBinding(DataBindingComponent component, View root) {
        // The 1 reserves one observed-field slot, which setVariable uses for the item.
        super(component, root, 1);
        channelBackground = root.findViewById(R.id.channel_background);
        channelBackgroundOverlay = root.findViewById(R.id.channel_background_overlay);
        channelNewContent = root.findViewById(R.id.channel_new_content);
        channelTitle = root.findViewById(R.id.channel_title);
        channelFollowerCount = root.findViewById(R.id.channel_follower_count);
        channelFollowButton = root.findViewById(R.id.channel_follow_button);
        // Taps made before an item is set do nothing.
        root.setOnClickListener(v -> {
            if (mItem != null) {
                mItem.openChannel(v);
            }
        });
        channelFollowButton.setOnClickListener(v -> {
            // A tap on the follow button is ignored unless both the handler and the item are set.
            if (mHandler != null && mItem != null) {
                mHandler.onChannelClick(v, mItem);
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 50) {
            mItem = (ChannelItem) value;
            // Registers the new item in slot 0 in place of the previous one, so field changes on
            // it reach onFieldChange.
            updateRegistration(0, mItem);
        } else if (variableId == 26) {
            mHandler = (ChannelClickHandler) value;
        } else if (variableId == 134) {
            // The position is accepted but not stored, and this early return triggers no rebind.
            return true;
        } else {
            return false;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for every field change marks the binding dirty, so executeBindings
        // rewrites all the views whichever property changed.
        return true;
    }

    @Override
    protected void executeBindings() {
        ChannelItem item = mItem;
        // With no item, the views keep whatever they showed last.
        if (item == null) {
            return;
        }
        channelTitle.setText(item.getTitle());
        // getQuantityString picks the plural form for the count and passes the count again as the
        // format argument; for example, 12 selects the form for 12 and puts 12 in the text.
        channelFollowerCount.setText(getRoot().getResources().getQuantityString(
                R.plurals.follower, item.getFollowerCount(), item.getFollowerCount()));
        ChannelBindings.setFollowChecked(channelFollowButton, item.isFollowing());
        // GONE rather than INVISIBLE, so the marker takes no space when there is no new content.
        channelNewContent.setVisibility(item.getHasNewContent() ? View.VISIBLE : View.GONE);
        ChannelBindings.bindBackground(channelBackground, item.getContentChannel(), channelBackgroundOverlay);
    }
}
