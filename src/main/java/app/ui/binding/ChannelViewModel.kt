/*
 * Holds the displayed state of one channel for Android data binding and supplies static helpers
 * that push that state into views. Most setters call notifyPropertyChanged with a fixed field id
 * so bound views refresh, while pending and id change without any notification. The companion
 * loads the channel image with a tinted fallback box, fades views out and back in around a label
 * or icon swap, and styles the join button from the theme's primary color. The fallback box is
 * drawn both when no usable URL is set and, through ImageLoadCallback, when loading fails.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import app.ThemeUtils
import app.util.ui.ViewUtils
import app.image.ImageLoader
import app.image.LoadCallback
import androidx.core.content.ContextCompat
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.gejc.android.googleplay.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ChannelViewModel : androidx.databinding.BaseObservable() {

    var title: String? = null
        set(value) {
            field = value
            // Each setter stores the value before notifying, so a bound view that reads the
            // property sees the new value. The argument is the data binding field id for that
            // property.
            notifyPropertyChanged(33)
        }

    var joined: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(81)
        }

    var pending: Boolean = false
        /**
         * Writable only inside this class, and no notification is sent, so bound views do not
         * refresh when it changes.
         */
        private set

    var imageUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(16)
        }

    var subtitle: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(32)
        }

    var memberCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(82)
        }

    var id: String? = null

    var position: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(15)
        }

    companion object BindingAdapters {

        @JvmStatic
        fun loadChannelImage(imageView: ImageView, channel: ChannelViewModel?, placeholderRes: Int) {
            val imageUrl = channel?.imageUrl
            // A load starts only for a non-null channel with a non-blank URL, and placeholderRes
            // is handed to RoundedCorners as the corner radius. A null channel leaves the
            // ImageView unchanged.
            if (channel != null && imageUrl != null && !imageUrl.isBlank()) {

                val context = imageView.context
                ImageLoader.load(context, imageUrl, ImageLoadCallback(imageView, channel))
                        .transform(CenterCrop(), RoundedCorners(placeholderRes))
                        .into(imageView)

            } else {
                if (channel != null) {
                    // No usable URL, so this draws the rounded box tinted with channel.position,
                    // which is the same fallback ImageLoadCallback uses on failure.
                    setTintedBackground(imageView, channel.position, R.drawable.rounded_corner_channel_box)
                }
            }
        }

        @JvmStatic
        fun bindImageVisibility(view: ImageView, visible: Boolean?, prevVisible: Boolean?) {
            animateImageVisibility(view, visible, prevVisible)
        }

        @JvmStatic
        fun bindTextVisibility(view: TextView, visible: Boolean?, prevVisible: Boolean?) {
            animateTextVisibility(view, visible, prevVisible)
        }

        @JvmStatic
        fun bindButtonVisibility(view: AppCompatButton, visible: Boolean?, prevVisible: Boolean?) {
            animateButtonVisibility(view, visible, prevVisible)
        }

        @JvmStatic
        fun showMemberCount(textView: TextView, channel: ChannelViewModel?) {
            // A null channel leaves the existing text. A count of 1200 shows as "1200", with no
            // grouping.
            if (channel != null) {
                textView.text = channel.memberCount.toString()
            }
        }

        private fun setTintedBackground(view: View, primaryColor: Int, @DrawableRes drawableRes: Int, colorLevel: Int = 0) {
            // mutate gives this drawable its own state before tinting, so the tint does not reach
            // other users of the same resource. colorLevel 0, which both callers here use, leaves
            // the alpha untouched.
            val drawable = ContextCompat.getDrawable(view.context, drawableRes)
            if (drawable != null) {
                ViewUtils.tintDrawable(drawable.mutate(), primaryColor)
            }

            view.setBackground(drawable)
            if (colorLevel != 0) {
                view.background.setAlpha(colorLevel)
            }
        }

        private fun animateImageVisibility(view: ImageView, visible: Boolean?, prevVisible: Boolean?) {
            // let a running animation finish
            if (view.animation != null && !view.animation.hasEnded()) {
                return
            }

            // A null on either side, or false on both, hides the view at once. Otherwise the fade
            // direction and the final state follow prevVisible only. For example, prevVisible=true
            // waits 300 ms, animates alpha from 0 to 1, then sets VISIBLE.
            if (visible == null || prevVisible == null || !visible && !prevVisible) {
                view.visibility = View.GONE
            } else {
                val beginAlpha = if (prevVisible) 0f else 1f
                val endAlpha = if (prevVisible) 1f else 0f
                val startDelay = (if (prevVisible) 300 else 0).toLong()

                // fade in or out
                view.visibility = View.VISIBLE
                view.alpha = beginAlpha
                view.animate().setStartDelay(startDelay).alpha(endAlpha).withEndAction { applyVisibility(view, prevVisible) }.start()
            }
        }

        private fun applyVisibility(imageView: ImageView, visible: Boolean?) {
            // The !! holds because the only caller passes prevVisible from the branch where it is
            // known to be non-null.
            if (visible!!) {
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }

        private fun animateTextVisibility(view: TextView, visible: Boolean?, prevVisible: Boolean?) {
            crossfadeThen(view, visible, prevVisible, Runnable { applyJoinText(prevVisible, view) })
        }

        private fun crossfadeThen(view: View, visible: Boolean?, prevVisible: Boolean?, updateUi: Runnable) {
            // cancel a running animation
            if (view.animation != null && !view.animation.hasEnded()) {
                view.animation.cancel()
            }

            // Equal values, including both null, skip the fade and apply the update immediately.
            if (visible == prevVisible) {
                updateUi.run()
                return
            }

            // fade out
            view.animate().alpha(0f).withEndAction { runThenFadeIn(updateUi, view) }
        }

        private fun runThenFadeIn(updateUi: Runnable, view: View) {
            // Runs as the fade-out's end action, so the label or icon swaps while the view is
            // transparent before alpha returns to 1. A ViewPropertyAnimator starts on its own at
            // the next frame.
            updateUi.run()

            view.animate().alpha(1f)
        }

        private fun applyJoinText(pending: Boolean?, viewItem: TextView) {
            // Both callers pass prevVisible as pending. True replaces the text with one space
            // carrying the follow icon as an ImageSpan, sized square to the text size in pixels:
            // 42 px text gives a 42x42 icon. If the drawable is missing, the text stays as it was.
            if (pending == true) {
                val width = viewItem.textSize.toInt()
                val drawable = ContextCompat.getDrawable(viewItem.context, R.drawable.follow_on_white)
                if (drawable != null) {
                    drawable.setBounds(0, 0, width, width)
                    val span = ImageSpan(drawable)
                    val spaceSpan: Spannable = SpannableString(" ")
                    spaceSpan.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    viewItem.text = spaceSpan
                }
            } else {
                if (CacheManager.getInstance().programConfig.isEnabled) {
                    viewItem.setText(R.string.topic_detail_join_toggle)
                } else {
                    viewItem.setText(R.string.channel_detail_join_toggle)
                }
            }
        }

        private fun animateButtonVisibility(view: AppCompatButton, visible: Boolean?, prevVisible: Boolean?) {
            crossfadeThen(view, visible, prevVisible, Runnable { applyJoinButton(prevVisible, view) })
        }

        private fun applyJoinButton(pending: Boolean?, viewItem: AppCompatButton) {
            // When pending, the text and compound drawables are cleared and only the unjoin
            // background is shown. Otherwise the join icon, tinted with the primary color, sits at
            // the end with mini padding before the label.
            if (pending == true) {
                viewItem.text = null
                viewItem.setBackgroundResource(R.drawable.unjoin_overlayer)
                viewItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            } else {
                val color = ThemeUtils.getPrimaryColor(viewItem.context)
                val joinDrawable = ContextCompat.getDrawable(viewItem.context, R.drawable.ic_join_channel)
                if (joinDrawable != null) {
                    ViewUtils.tintDrawable(joinDrawable.mutate(), color)
                }
                viewItem.setCompoundDrawablesWithIntrinsicBounds(null, null, joinDrawable, null)
                viewItem.compoundDrawablePadding = viewItem.resources.getDimensionPixelSize(R.dimen.mini_padding)
                if (CacheManager.getInstance().programConfig.isEnabled) {
                    viewItem.setText(R.string.topic_detail_join_toggle)
                } else {
                    viewItem.setText(R.string.channel_detail_join_toggle)
                }
                // When color isn't -1, the tinted join background is drawn at alpha 25 (255 × 0.10
                // ≈ 25.5, truncated), and the text takes the same color. Otherwise the background
                // and text color are left as they were.
                if (color != -1) {
                    val d = ContextCompat.getDrawable(viewItem.context, R.drawable.join_overlayer)
                    if (d != null) {
                        ViewUtils.tintDrawable(d.mutate(), color)
                        d.setAlpha((255 * 0.10).toInt())
                        viewItem.setBackground(d)
                        viewItem.setTextColor(color)
                    }
                }
            }
        }

    }

    /**
     * On a failed load it draws the same tinted fallback box as a missing URL does, using the
     * channel's position as it stands at failure time.
     */
    private class ImageLoadCallback(private val imageView: ImageView, private val channel: ChannelViewModel) : LoadCallback<Drawable>() {

        override fun onLoadFailed() {
            setTintedBackground(imageView, channel.position, R.drawable.rounded_corner_channel_box, 0)
        }
    }

}
