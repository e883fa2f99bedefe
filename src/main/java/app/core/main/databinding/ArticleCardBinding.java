/*
 * Looks up the card's views once, then wires two click listeners that read mItem, mActionData,
 * mPosition and mClickHandler at tap time, so a recycled view reports the item it last bound.
 * Neither listener does anything until both a handler and an item have been set. bind sets the
 * title, the expandable description and the source image, and hands the main image to bindImage.
 * Subclasses override bindImage to change only how the image is drawn, or extend bind to add
 * views, keeping the parent's steps.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.gejc.android.googleplay.R;

import app.feed.image.FeedImageLoader;
import d.t.a.f0.e.card.ArticleCard;
import d.t.a.f0.e.card.FeedCard;

/**
 * Binding of layout/article_card.xml (and, through its subclasses, the other article layouts): the
 * item's image, title, expandable description and source image; a tap opens the item, a tap on the
 * source image its submitter's profile.
 */
public class ArticleCardBinding extends FeedCardBinding<FeedCard> {
    public final ImageView cardImage;
    public final ProgressBar cardProgress;
    public final TextView cardTitle;
    public final TextView cardDescription;
    public final ImageView cardSourceImage;

    public ArticleCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardImage = root.findViewById(R.id.card_image);
        cardProgress = root.findViewById(R.id.card_progress);
        cardTitle = root.findViewById(R.id.card_title);
        cardDescription = root.findViewById(R.id.card_description);
        cardSourceImage = root.findViewById(R.id.card_source_image);
        root.setOnClickListener(v -> {
            if (mClickHandler != null && mItem != null) {
                // The card image goes along as the tapped view, and the feed comes from
                // mActionData when one is set, otherwise from the item itself.
                mClickHandler.onCardClick(cardImage, mActionData != null ? mActionData.getFeed() : mItem.getFeed(), mPosition);
            }
        });
        cardSourceImage.setOnClickListener(v -> {
            if (mClickHandler != null && mItem != null) {
                // Unlike the card tap, this one always reports the item's own feed, ignoring
                // mActionData, and passes the position as a string.
                mClickHandler.onAvatarClick(v, mItem.getFeed(), String.valueOf(mPosition));
            }
        });
    }

    @Override
    protected void bind(FeedCard item) {
        bindImage(item);
        cardTitle.setText(item.getTitle());
        FeedCard.bindExpandableText(cardDescription, item, item.getDescription(), mClickHandler, 0);
        FeedImageLoader.resetAndBindImage(cardSourceImage, item.getFeed());
    }

    protected void bindImage(FeedCard item) {
        ArticleCard.bindArticleImage(cardImage, cardProgress, item, false);
    }
}
