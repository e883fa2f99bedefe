/*
 * Shows a bottom sheet for one cached feed item: its title and one tappable row per channel it is
 * published in. A tap builds the channel's app link, opens it, then closes the sheet. Either a tap
 * or a cancel posts a CLOSE event so that the host activity finishes.
 */
package app.main.core.ui.base.overflow.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldatra.advodroid.api.model.feed.ContentChannelInfo;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.gejc.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;

import app.FeedConstants;
import app.core.base.util.FeedCache;
import app.core.main.databinding.OverflowMenuFragmentBinding;
import app.net.util.DeepLinkUtils;
import app.net.util.ResolvedLink;
import d.t.a.model.EventHolder;

/**
 * The overflow sheet of a feed item (argument "feed_item_id", found in FeedCache): its title and
 * the channels it is published in; a channel opens through its app link. Choosing a channel or
 * cancelling the sheet closes the activity under it.
 */
public class ChipChannelListener extends BottomSheetDialogFragment
        implements app.client.core.ui.share.feed.listener.ChipChannelListener {

    public static ChipChannelListener newInstance() {
        return new ChipChannelListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        OverflowMenuFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.overflow_menu_fragment, container, false);
        // The sheet needs a "feed_item_id" argument, or requireArguments throws. If the cache
        // holds no feed under that id, the sheet is left empty with no title.
        Feed feed = FeedCache.getInstance().getFeeds().get(requireArguments().getString("feed_item_id"));
        if (feed != null) {
            binding.overflowTitle.setText(feed.getTitle());
            // A feed with no channel list gets a title and no rows.
            if (feed.getAttributes().getContentChannelInfo() != null) {
                for (ContentChannelInfo channel : feed.getAttributes().getContentChannelInfo()) {
                    // Each row is inflated with attachToRoot false so that it takes the
                    // container's layout params, and is then added by hand.
                    TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, binding.overflowChannels, false);
                    row.setText(channel.getName());
                    row.setOnClickListener(v -> onChannelClicked(v.getContext(), channel));
                    binding.overflowChannels.addView(row);
                }
            }
        }
        return binding.getRoot();
    }

    /** Opens the channel's screen through the app's link handler. */
    @Override
    public void onChannelClicked(Context context, ContentChannelInfo channel) {
        DeepLinkUtils.openDeeplink(requireActivity(), DeepLinkUtils.SCHEME + "://" + ResolvedLink.DeeplinkType.CHANNEL.route + "/" + channel.getId());
        // The activity is needed for the link above, so the sheet is dismissed only after it.
        dismiss();
        EventBus.getDefault().post(new EventHolder(FeedConstants.EventType.CLOSE));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Calling dismiss does not run onCancel, so a channel tap and a back press or outside tap
        // each post CLOSE once.
        EventBus.getDefault().post(new EventHolder(FeedConstants.EventType.CLOSE));
    }
}
