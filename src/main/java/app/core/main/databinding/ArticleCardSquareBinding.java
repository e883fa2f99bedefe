/*
 * Reuses the article card's views, listeners and bind steps, replacing only the image step so the
 * card image and its progress bar are drawn as a background image.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import d.t.a.f0.e.card.BackgroundImageCard;
import d.t.a.f0.e.card.FeedCard;

/** Binding of layout/article_card_square.xml: the article card over its background image. */
public class ArticleCardSquareBinding extends ArticleCardBinding {

    public ArticleCardSquareBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bindImage(FeedCard item) {
        BackgroundImageCard.bindBackgroundImage(cardImage, cardProgress, item);
    }
}
