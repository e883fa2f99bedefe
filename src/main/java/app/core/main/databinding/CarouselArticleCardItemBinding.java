/*
 * Binds one page of an article carousel, whose bound item is that page's list of image URLs. bind
 * passes the list, the image view, the progress bar and the page position set through the base
 * class to CarouselArticleCard.bindCarouselImage.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.weldatra.advodroid.api.model.feed.ImageUrl;
import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.CarouselArticleCard;

import java.util.List;

/** Binding of layout/carousel_article_card_item.xml: one page of a carousel (images 50, position 134). */
public class CarouselArticleCardItemBinding extends FeedCardBinding<List<ImageUrl>> {
    public final ImageView itemImage;
    public final ProgressBar itemProgress;

    public CarouselArticleCardItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemImage = root.findViewById(R.id.item_image);
        itemProgress = root.findViewById(R.id.item_progress);
    }

    @Override
    protected void bind(List<ImageUrl> images) {
        // mPosition comes from variable 134 and stays 0 until that is set. The last argument is
        // passed as null.
        CarouselArticleCard.bindCarouselImage(itemImage, itemProgress, images, mPosition, null);
    }
}
