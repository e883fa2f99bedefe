/*
 * Drives a paged image carousel for a feed card: one binder sets up a ViewPager, its tab indicator
 * and an image adapter, and another fills the ImageView of each page. The card's selectedPage
 * holds a one-based page number. It is reset to 1 on each bind and updated by a page listener,
 * which also records viewed positions on the feed and reports them for tracking. A static weak map
 * remembers the listener attached to each pager, so rebinding a reused pager swaps the old
 * listener out instead of stacking a second one.
 */
package d.t.a.f0.e.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ObservableInt;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.api.model.feed.ImageUrl;
import com.weldatra.gejc.android.googleplay.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.impression.feed.FeedItemBinder;
import app.client.android.carousel.CarouselImageAdapter;
import app.image.ImageLoader;
import app.image.LoadCallback;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;
import app.action.data.FeedActionData;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang3.StringUtils;

public class CarouselArticleCard extends BackgroundImageCard {

    /**
     * One-based, so position 0 shows as 1; it holds 1 until a page is selected.
     */
    public ObservableInt selectedPage = new ObservableInt(1);

    /**
     * Weak keys let a pager that is no longer referenced elsewhere drop out of the map along with
     * its listener.
     */
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> pageListeners = new WeakHashMap<>();

    public static void bindCarouselPager(ViewPager pager, CarouselArticleCard card, ArticleCardClickHandler clickHandler,
                                         TabLayout tabLayout,
                                         FeedActionData actionData) {
        // With no images to show, both views are hidden and the method returns before any listener
        // is attached or replaced.
        if (!card.feed.hasImagesForDisplay()) {
            pager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            return;
        } else {
            card.selectedPage.set(1);
            pager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            if (pager.getAdapter() == null) {
                // The page listener is attached only further down, so the first page must be
                // recorded as viewed here.
                card.feed.addViewedImagesPosition(0);
                tabLayout.setupWithViewPager(pager, true);
                pager.setAdapter(new CarouselImageAdapter(actionData.getImages(), R.layout.carousel_article_card_item, clickHandler));
            } else {
                // A changed image set gets a new adapter so the pager rebuilds its pages;
                // otherwise the existing adapter is just given the images.
                if (((CarouselImageAdapter)pager.getAdapter()).isDifferent(actionData.getImages())) {
                    pager.setAdapter(new CarouselImageAdapter(actionData.getImages(), R.layout.carousel_article_card_item, clickHandler));
                } else {
                    ((CarouselImageAdapter) pager.getAdapter()).updateImages(actionData.getImages());
                }
            }
        }
        // Remove before adding; otherwise a reused pager would call both the old card's listener
        // and the new one on each swipe.
        ViewPager.OnPageChangeListener previous = pageListeners.remove(pager);
        if (previous != null) {
            pager.removeOnPageChangeListener(previous);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // For example, swiping to position 2 sets selectedPage to 3 and records position 2
                // as viewed.
                card.selectedPage.set(position + 1);
                card.feed.addViewedImagesPosition(position);
                FeedItemBinder.trackImagePosition(card.feed, position);
            }
        };
        pageListeners.put(pager, listener);
        pager.addOnPageChangeListener(listener);
    }

    /**
     * Loads the image at the given position, center-cropped, with the decoded resource cached on
     * disk; position must be a valid index into the list. On failure the view is hidden, and the
     * spinner goes away whether the load succeeds or fails.
     */
    public static void bindCarouselImage(ImageView imageView, ProgressBar progressBar,
                                         List<ImageUrl> images, int position, String description) {
        Context context = imageView.getContext();
        Glide.with(imageView).clear(imageView);
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.loadWithOptions(
                context,
                new RequestOptions()
                        .placeholder(R.color.carousel_article_card_bg)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.color.article_card_overlay),
                images.get(position).getUrl(),
                imageView,
                new LoadCallback<Drawable>() {
                    @Override
                    public void onLoaded() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        imageView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            /*
            Accessibility logic
             */
        if (position == 0 && StringUtils.isNotEmpty(description)) {
            imageView.setContentDescription(description);
        }
    }

    @Override
    public int getImageCount() {
        // Counts the background image URLs, giving 0 when the feed, its attributes or the list is
        // null.
        return feed != null
                && feed.getAttributes() != null
                && feed.getAttributes().getBackgroundImageUrls() != null ?
                feed.getAttributes().getBackgroundImageUrls().size() : 0;
    }
}
