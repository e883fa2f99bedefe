/*
 * Binds a feed item's source image into an ImageView, choosing between the submitter's avatar, the
 * item's own image URL and the program's default image. resetAndBindImage clears the view first so
 * it can be reused.
 */
package app.feed.image

import android.widget.ImageView
import app.util.AvatarLoader
import app.image.ImageLoader
import com.bumptech.glide.Glide
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.gejc.android.googleplay.R
import com.bumptech.glide.request.RequestOptions as ImageOptions
import org.apache.commons.lang3.StringUtils as StringMatcher

/**
 * Provides utility image loading methods.
 */
object FeedImageLoader {

    @JvmStatic
    fun bindSourceImage(imageView: ImageView, feedItem: Feed) {
        // StringUtils.equals is null-safe and case-sensitive, so only the exact value "submitted"
        // takes the avatar path.
        if (StringMatcher.equals("submitted", feedItem.sourceType)) {
            AvatarLoader.bind(imageView, feedItem.attributes?.sourceAvatarInfo)
        } else {
            val sourceImage = feedItem.sourceImageUrl
            if (!sourceImage.isNullOrBlank()) {
                ImageLoader.load(imageView.context, sourceImage)
                    .apply(ImageOptions())
                    .into(imageView)
            } else {
                showDefaultImage(imageView)
            }
        }
    }

    @JvmStatic
    fun showDefaultImage(imageView: ImageView) {
        val defaultImage = CacheManager.getInstance().programConfig.defaultImageUrl
        // The placeholder colour shows while the default image loads.
        ImageLoader.load(imageView.context, defaultImage)
            .placeholder(R.color.article_card_overlay)
            .apply(ImageOptions())
            .into(imageView)
    }

    @JvmStatic
    fun resetAndBindImage(imageView: ImageView, feedItem: Feed){
        // Cancelling the earlier request and blanking the view stops a recycled view from showing,
        // or later receiving, the previous item's image.
        Glide.with(imageView).clear(imageView)
        imageView.setImageDrawable(null)
        bindSourceImage(imageView, feedItem)
    }
}
