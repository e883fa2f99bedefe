/*
 * Binds a feed item's background image into an ImageView with a progress spinner, through the
 * static bindBackgroundImage entry. Each binding first cancels any earlier request on the view. It
 * then either starts a load whose callback hides the spinner, or hides both views when the URL is
 * missing or invalid. When the item carries alt text, that text becomes the image's content
 * description, and a tap sends an accessibility focus event.
 */
package d.t.a.f0.e.card

import android.graphics.drawable.Drawable
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.ProgressBar
import app.image.ImageLoader
import app.image.LoadCallback
import android.webkit.URLUtil as UrlValidator
import com.bumptech.glide.Glide
import com.weldatra.gejc.android.googleplay.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import org.apache.commons.lang3.StringUtils

/**
 * This class manages the Background Image used to Model the Card
 */
open class BackgroundImageCard : FeedCard() {
    companion object {
        @JvmStatic
        fun bindBackgroundImage(
            backGroundImageView: ImageView,
            progressBar: ProgressBar,
            model: FeedCard
        ) {
            bindCard(backGroundImageView, progressBar, model)
        }

        @JvmStatic
        private fun bindCard(backGroundImageView: ImageView, progressBar: ProgressBar, model: FeedCard) {
            val context = backGroundImageView.context

            // Clearing first stops a request started for a previous item on a reused view from
            // landing on this one.
            Glide.with(backGroundImageView).clear(backGroundImageView)

            progressBar.visibility = View.VISIBLE
            backGroundImageView.visibility = View.VISIBLE

            // The URL must be both non-blank and valid; an empty, blank or malformed value takes
            // the else branch.
            if (StringUtils.isNotBlank(model.feed.backgroundImageUrl) && UrlValidator.isValidUrl(model.feed.backgroundImageUrl)) {
                // The same overlay color shows while loading and on failure; RESOURCE caches only
                // the decoded, transformed image on disk.
                val options = RequestOptions()
                    .placeholder(R.color.article_card_overlay)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.color.article_card_overlay)

                ImageLoader.loadImage(context, options, model.feed.backgroundImageUrl, backGroundImageView, ImageLoadCallback(progressBar, backGroundImageView))
            } else {
                // With nothing to load, both the spinner and the image are removed from the
                // layout.
                progressBar.visibility = View.GONE
                backGroundImageView.visibility = View.GONE
            }

            val sourceImageAlt = model.feed.attributes?.sourceImageAlt
            if (!sourceImageAlt.isNullOrBlank()) {
                backGroundImageView.setOnClickListener {
                    it.announceClick()
                }
                backGroundImageView.contentDescription = model.feed.attributes.sourceImageAlt
            }
        }

        /**
         * A loaded image hides the spinner. When cleared, the spinner is hidden too and the view
         * falls back to a white fill.
         */
        class ImageLoadCallback(private val progressBar: ProgressBar, private val imageView: ImageView) : LoadCallback<Drawable>() {
            override fun onLoaded() {
                progressBar.visibility = View.GONE
            }

            override fun onLoadCleared() {
                progressBar.visibility = View.GONE
                imageView.setImageResource(R.color.white)
            }
        }

        private fun View.announceClick() {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
