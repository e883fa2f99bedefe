/*
 * Binds a feed card's background image and accessibility state onto an ImageView that has a
 * companion ProgressBar. It first clears any pending Glide load on the view, so a reused view does
 * not show the previous card's image. It then loads the URL through ImageLoader, or, if the URL is
 * blank or invalid, hides the spinner and leaves an invisible gap. Finally it either makes the
 * image announce its alt text or strips the click handler and description left from an earlier
 * bind.
 */
package d.t.a.f0.e.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.weldatra.gejc.android.googleplay.R;

import app.image.ImageLoader;
import app.image.LoadCallback;
import android.webkit.URLUtil;

import org.apache.commons.lang3.StringUtils;

public class ArticleCard extends FeedCard {

    public static void bindArticleImage(ImageView imageView, ProgressBar progressBar, FeedCard card, boolean compact) {
        Context context = imageView.getContext();
        Glide.with(imageView).clear(imageView);
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // Both checks must pass, so a non-blank but malformed URL takes the else branch.
        if (StringUtils.isNotBlank(card.feed.getBackgroundImageUrl()) && URLUtil.isValidUrl(card.feed.getBackgroundImageUrl())) {
            ImageLoader.loadWithPlaceholder(context, card.feed.getBackgroundImageUrl(), R.color.article_card_overlay,
                    imageView, new LoadCallback<Drawable>() {
                        @Override
                        public void onLoaded() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            progressBar.setVisibility(View.GONE);
            //INVISIBLE instead of GONE keeps the card's space even if image is not there.
            imageView.setVisibility(View.INVISIBLE);
        }
        /*
        Accessibility logic
         */
        if (card.feed.getAttributes() != null && StringUtils.isNotEmpty(card.feed.getAttributes().getSourceImageAlt())) {
            imageView.setOnClickListener(v -> v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED));
            imageView.setContentDescription(card.feed.getAttributes().getSourceImageAlt());
        } else {
            // Everything is reset here because views are reused; a card without alt text would
            // otherwise keep the previous card's listener and description.
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
            imageView.setContentDescription(null);
        }
    }
}
