/*
 * Binds a follow call-to-action card. bind writes the channel title, a pluralized follower count,
 * and a button label chosen from the item's following flag. The button listener is set once and
 * reads the current item and click handler at tap time, passing the item and the follower-count
 * view to updateFollowerCount.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.ChannelFollowCard;

/** Binding of layout/cta_channel_follow.xml: a channel's name, follower count and follow button. */
public class CtaChannelFollowBinding extends FeedCardBinding<ChannelFollowCard> {
    public final TextView cardTitle;
    public final TextView cardFollowerCount;
    public final Button cardFollowButton;

    public CtaChannelFollowBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardTitle = root.findViewById(R.id.card_title);
        cardFollowerCount = root.findViewById(R.id.card_follower_count);
        cardFollowButton = root.findViewById(R.id.card_follow_button);
        // A tap made before both the click handler and the item are set is ignored.
        cardFollowButton.setOnClickListener(v -> {
            if (mClickHandler != null && mItem != null) {
                mClickHandler.updateFollowerCount(mItem, cardFollowerCount);
            }
        });
    }

    @Override
    protected void bind(ChannelFollowCard item) {
        cardTitle.setText(item.getTitle());
        // The count is used both to pick the plural form and as the format argument; for example,
        // 3 selects the form for 3 and shows 3.
        cardFollowerCount.setText(getRoot().getResources().getQuantityString(R.plurals.follower,
                item.getFollowerCount(), item.getFollowerCount()));
        // The label is reset on each bind, so a reused card does not keep another item's follow
        // state.
        cardFollowButton.setText(item.isFollowing() ? R.string.following : R.string.follow);
    }
}
