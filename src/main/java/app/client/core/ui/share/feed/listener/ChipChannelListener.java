package app.client.core.ui.share.feed.listener;

import android.content.Context;

import com.weldatra.advodroid.api.model.feed.ContentChannelInfo;

/** A tap on a channel chip of a shared item. */
public interface ChipChannelListener {
    void onChannelClicked(Context context, ContentChannelInfo channel);
}
