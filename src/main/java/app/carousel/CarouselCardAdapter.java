/*
 * Shows a carousel's tiles, each with a channel's title, background image and follow icon.
 * setItems replaces the tile list wholesale. Each bind redraws the follow icon from the item's
 * following state. Taps on the icon go to clickHandler, which does the follow or unfollow.
 */
package app.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldatra.gejc.android.googleplay.R;

import app.FeedConstants;
import app.analytics.Analytics;
import app.image.ImageLoader;
import app.mobile.core.ui.carousel.model.CarouselCardItem;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;

import java.util.ArrayList;
import java.util.List;

/** The tiles of a carousel: a channel's name and image, and its follow icon (tap to follow or unfollow). */
public class CarouselCardAdapter extends RecyclerView.Adapter<CarouselCardAdapter.TileHolder> {
    public final String profileId;
    public final String channelId;
    public final boolean isRow;
    public final boolean isScrollEnable;
    public final FeedConstants.Kind type;
    public final ArticleCardClickHandler clickHandler;
    /**
     * The adapter's own list; setItems copies the caller's entries into it.
     */
    private final List<CarouselCardItem> items = new ArrayList<>();

    public CarouselCardAdapter(String profileId, String channelId, boolean isRow, boolean isScrollEnable,
                               FeedConstants.Kind type, String sourceType, ArticleCardClickHandler clickHandler) {
        this.profileId = profileId;
        this.channelId = channelId;
        this.isRow = isRow;
        this.isScrollEnable = isScrollEnable;
        this.type = type;
        this.clickHandler = clickHandler;
    }

    public CarouselCardAdapter(String profileId, String channelId, boolean isRow, boolean isScrollEnable,
                               FeedConstants.Kind type, Analytics.Builder tracking, ArticleCardClickHandler clickHandler) {
        // The cast picks the String constructor over this one, and sourceType is passed as null.
        this(profileId, channelId, isRow, isScrollEnable, type, (String) null, clickHandler);
    }

    public void setItems(List<CarouselCardItem> newItems) {
        // The list is replaced in full and every row is redrawn.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        CarouselCardItem item = items.get(position);
        holder.title.setText(item.getTitle());
        String imageUrl = item.getFeed().getBackgroundImageUrl();
        if (imageUrl != null) {
            ImageLoader.load(holder.image.getContext(), imageUrl, holder.image);
        } else {
            // A tile without an image has its pending load and old image cleared, so a recycled
            // view does not keep the previous tile's picture.
            Glide.with(holder.image).clear(holder.image);
        }
        // The icon is set on every bind, so a recycled row shows this tile's state.
        item.updateFollowIcon(holder.followIcon, item.isFollowing());
        // The listener captures this bind's item; with no handler, taps do nothing.
        holder.followIcon.setOnClickListener(v -> {
            if (clickHandler != null) {
                clickHandler.toggleFollow(v, item);
            }
        });
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final ImageView followIcon;

        TileHolder(View view) {
            super(view);
            // The views are looked up once per holder, not on every bind.
            image = view.findViewById(R.id.carousel_item_image);
            title = view.findViewById(R.id.carousel_item_title);
            followIcon = view.findViewById(R.id.carousel_item_follow);
        }
    }
}
