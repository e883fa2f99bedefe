/*
 * Observable display state for one feed card, plus static helpers that bind feed data to views.
 * Each setter stores its value and then calls notifyPropertyChanged with its own fixed id. The
 * static methods fill a stats list, build channel chips or a locked notice depending on user
 * status, shorten the publisher host, and pick a source name. feed2 is read by getFeed, isEditable
 * and bindChannelChips.
 */
package d.t.a.v1.share.feeditem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.api.model.feed.ContentChannelInfo;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.weldatra.gejc.android.googleplay.R;

import app.client.core.content.stats.model.StatItem;
import app.client.core.ui.share.feed.listener.ChipChannelListener;
import app.userprofile.inject.UserStatus;
import app.core.main.databinding.StatsItemBinding2;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FeedItemViewModel extends d.t.a.f0.e.card.FeedCard {

    public String titleText;
    public String publishedDate;
    public List<StatItem> stats;

    /**
     * Public and assigned directly by FeedItemFactory, with no change notification.
     */
    public Feed feed2;

    public boolean liked;
    public boolean bookmarked;

    public String getTitleText() {
        return titleText;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public List<StatItem> getStats() {
        return stats;
    }

    public boolean isEditable() {
        // Returns false when attributes are null. feed2 itself must be non-null.
        return feed2.getAttributes() != null && feed2.getAttributes().isEditable();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        notifyPropertyChanged(34);
    }

    public void setBookmarked(boolean isBookmarked) {
        this.bookmarked = isBookmarked;
        notifyPropertyChanged(103);
    }

    public void setLiked(boolean isLiked) {
        this.liked = isLiked;
        notifyPropertyChanged(107);
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
        notifyPropertyChanged(147);
    }

    public void setStats(List<StatItem> statList) {
        this.stats = statList;
        notifyPropertyChanged(169);
    }

    @Override
    public Feed getFeed() {
        return feed2;
    }

    /**
     * Each call replaces the children of statsContainer with one row per stat.
     * A null or empty list hides statsLayout instead.
     */
    public static void bindStats(LinearLayout statsContainer, List<StatItem> stats, Feed feed, ConstraintLayout statsLayout) {
        // Clearing first means rows from an earlier bind do not stay when the layout is reused.
        statsContainer.removeAllViews();
        if (hasItems(stats)) {
            statsLayout.setVisibility(View.VISIBLE);
            for (StatItem item : stats) {
                // Inflated with the container as parent for layout params but not attached, then
                // added by addView.
                StatsItemBinding2 vg = (StatsItemBinding2) DataBindingUtil.inflate(LayoutInflater.from(statsContainer.getContext()), R.layout.stats_item, statsContainer, false);
                vg.setStatItem(item);
                statsContainer.addView(vg.getRoot());
            }
        } else {
            statsLayout.setVisibility(View.GONE);
        }
    }

    public static void bindChannelChips(ChipGroup chipGroup, FeedItemViewModel item, TextView publishmessagetextview, HorizontalScrollView chipGroupHSV,ChipChannelListener chipChannelListener) {
        // The icon and padding are used by both the guest and the registering branches.
        Drawable lockicon = ContextCompat.getDrawable(publishmessagetextview.getContext(), R.drawable.lock);
        int cust_drawableicon_padding = (int) publishmessagetextview.getContext().getResources().getDimension(R.dimen.mini_half_padding);
        // Guest is checked first, so a user who is both guest and registering sees the guest text.
        // The program setting chooses topic or channel wording.
        if (UserStatus.isGuest(publishmessagetextview.getContext())) {
            if(CacheManager.getInstance().getProgramSettings().isTopicsEnabled()){
                publishmessagetextview.setText(R.string.guest_mode_topics_list);
            }else {
                publishmessagetextview.setText(R.string.guest_mode_channels_list);
            }
            publishmessagetextview.setCompoundDrawablesWithIntrinsicBounds(lockicon, null, null, null);
            publishmessagetextview.setCompoundDrawablePadding(cust_drawableicon_padding);
        } else if (UserStatus.isRegistering(publishmessagetextview.getContext())) {
            if(CacheManager.getInstance().getProgramSettings().isTopicsEnabled()){
                publishmessagetextview.setText(R.string.registering_mode_topic_list);
            }else {
                publishmessagetextview.setText(R.string.registering_mode_channels_list);
            }
            publishmessagetextview.setCompoundDrawablesWithIntrinsicBounds(lockicon, null, null, null);
            publishmessagetextview.setCompoundDrawablePadding(cust_drawableicon_padding);
        } else {
            // For all other users the notice is hidden, and chips are built only when StringUtils.isNotBlank
            // accepts the title text.
            publishmessagetextview.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(item.getTitleText())) {
                chipGroup.setVisibility(View.VISIBLE);
                chipGroupHSV.setVisibility(View.VISIBLE);
                LayoutInflater inflater = (LayoutInflater) chipGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A null inflater returns with the group already visible, but its previous chips
                // are left as they were.
                if(inflater==null)
                    return;
                // The channel list must be non-null, and it is read through feed2's attributes.
                List<ContentChannelInfo> contentChannelInfoList = item.feed2.getAttributes().getContentChannelInfo();
                int see_all_color = ContextCompat.getColor(chipGroup.getContext(), R.color.user_profile_see_all);
                chipGroup.removeAllViews();
                for (ContentChannelInfo chnInfo : contentChannelInfoList) {
                    Chip device = (Chip) inflater.inflate(R.layout.cat_chip_group_item_filter, chipGroup, false);
                    device.setText(chnInfo.getName());
                    device.setTextColor(see_all_color);
                    // The tag holds the channel id. A click passes the group's context and the
                    // full channel info to the listener.
                    device.setTag(chnInfo.getId());
                    device.setOnClickListener(view -> chipChannelListener.onChannelClicked(chipGroup.getContext(),chnInfo));
                    chipGroup.addView(device);
                }
            }
        }
    }


    private static boolean hasItems(List<StatItem> stats) {
        // Null and empty both count as no items.
        return stats != null && !stats.isEmpty();
    }

    public static void bindPublisher(TextView view, Feed feed) {
        // StringUtils.substring is given overflowSize - 3 as its end so the three appended dots still fit. With a
        // limit of 20, 17 characters plus "..." make 20. Hosts that fail StringUtils.isNotBlank are shown
        // unchanged.
        int overflowSize = view.getContext().getResources().getInteger(R.integer.max_publisher_size_overflow);
        final String contentHost = feed.getContentHost();
        String contentParsed =
                StringUtils.isNotBlank(contentHost) && contentHost.length() > overflowSize ? StringUtils.substring(contentHost, 0, overflowSize - 3) + "..." :
                        contentHost;
        view.setText(contentParsed);
    }

    public static void bindSource(TextView view, Feed feed) {
        // Falls back to the cached program's name when StringUtils.isNotBlank rejects the source name.
        if (StringUtils.isNotBlank(feed.getSourceName())) {

            view.setText(feed.getSourceName());
        } else {
            // The fallback requires the cache to hold a current program.
            view.setText(CacheManager.getInstance().getCurrentProgram().getName());
        }
    }
}
