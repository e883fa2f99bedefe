/*
 * Data-binding adapters for channel cards. The background adapter cancels any earlier image
 * request and draws a two-color linear gradient over the card. It then loads the cropped
 * background image. If that image is missing, is not a valid URL or fails to load, ChannelItem
 * fills the view with the channel's background color instead. The follow adapter copies the
 * checked flag onto the follow button.
 */
package app.explore.model

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.weldatra.advodroid.api.model.ContentChannel
import com.weldatra.advodroid.customviews.FollowButton
import com.weldatra.gejc.android.googleplay.R
import app.image.ImageLoader
import app.image.LoadCallback
import android.webkit.URLUtil as UrlUtils
import org.apache.commons.lang3.StringUtils

object ChannelBindings {
    @JvmStatic
    @BindingAdapter("bind:bindbackgroundImageView", "bind:backgroundImageOverlay")
    fun bindBackground(
        backGroundImageView: ImageView,
        channel: ContentChannel?,
        backGroundOverlay: ImageView
    ) {
        val context = backGroundImageView.context
        // A null channel leaves both image views exactly as they were.
        channel?.run {
            // Clearing first stops an earlier Glide request for a recycled view from landing after
            // this bind.
            Glide.with(backGroundImageView).clear(backGroundImageView)
            backGroundImageView.visibility = View.VISIBLE
            val drawable = GradientDrawable()
            drawable.colors = intArrayOf(
                ContextCompat.getColor(context, R.color.carousel_channel_gradient_top),
                ContextCompat.getColor(context, R.color.carousel_channel_gradient_bottom)
            )
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            backGroundOverlay.setImageDrawable(drawable)
            backGroundOverlay.visibility = View.VISIBLE

            // The empty check runs before isValidUrl, and strings that are not URLs fall back to
            // the solid color.
            if (StringUtils.isNotEmpty(channel.croppedBackgroundImage) &&
                UrlUtils.isValidUrl(channel.croppedBackgroundImage)
            ) {
                ImageLoader.loadImage(
                    context,
                    channel.croppedBackgroundImage,
                    backGroundImageView,
                    object : LoadCallback<Drawable>() {
                        // On a failed load the view still gets a solid color rather than staying
                        // blank.
                        override fun onLoadFailed() {
                            ChannelItem.bindBackgroundColor(
                                context, channel, backGroundImageView
                            )
                        }
                    })
            } else {
                ChannelItem.bindBackgroundColor(context, channel, backGroundImageView)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bind:followChecked")
    fun setFollowChecked(button: FollowButton, checked: Boolean) {
        button.isChecked = checked
    }
}
