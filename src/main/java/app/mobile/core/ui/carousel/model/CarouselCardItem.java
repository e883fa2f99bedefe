package app.mobile.core.ui.carousel.model;

import android.widget.ImageView;

import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.ChannelFollowCard;

/** A card of a carousel (a channel to follow among others); its members join with SubmissionRepository. */
public class CarouselCardItem extends ChannelFollowCard {

    /** Shows the follow or the following icon on the card's button. */
    public void updateFollowIcon(ImageView view, boolean following) {
        view.setImageResource(following ? R.drawable.following_label : R.drawable.follow_icon);
    }
}
