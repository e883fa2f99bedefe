/*
 * Holds what one feed card shows and binds it to views. Setting title or description notifies data
 * binding listeners. The companion's binding adapters read model.feedItem to set the title's caps
 * and the card image. feedItem and location are lateinit, so they must be assigned (FeedItemMapper
 * does this) before binding.
 */
package app.feed.card

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import app.image.ImageLoader
import android.webkit.URLUtil as UrlUtils
import app.util.ui.ColorUtils
import com.bumptech.glide.Glide
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.gejc.android.googleplay.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.Random

class FeedItemViewModel : BaseObservable() {
    var title: String? = null
        set(title) {
            field = title
            // The setter notifies on every assignment, even when the value has not changed.
            notifyPropertyChanged(184)
        }
    var description: String? = null
        set(description) {
            field = description
            notifyPropertyChanged(52)
        }
    lateinit var location: String
    /**
     * If this is read before it is assigned, Kotlin throws UninitializedPropertyAccessException,
     * and both adapters read it.
     */
    lateinit var feedItem: Feed

    companion object {
        // binding adapter for setting upper case in titles for content_message
        @BindingAdapter("shortListTitle")
        @JvmStatic
        fun bindShortListTitle(shortListTitle: TextView, model: FeedItemViewModel) {
            // This also resets the flag to false for other types, so a reused TextView does not
            // keep all-caps from an earlier item.
            shortListTitle.isAllCaps = "content_message".contentEquals(model.feedItem.type)
        }

        // binding adapter for setting image or background colour in shortlist feed
        @BindingAdapter("bind:shortListImage")
        @JvmStatic
        fun bindShortListImage(shortListImage: ImageView, model: FeedItemViewModel) {
            val context = shortListImage.context
            // This cancels any pending Glide load on this view, so a recycled view cannot later
            // show an earlier item's image.
            Glide.with(shortListImage).clear(shortListImage)
            shortListImage.visibility = View.VISIBLE
            val draftInProgress = "draft_in_progress".contentEquals(model.feedItem.attributes.publicationState)
            // drafts load the background image unless they are message cards, which get their colour and icon on top
            if (draftInProgress && !"content_message".contentEquals(model.feedItem.type)) {
                // This draft path loads the URL without the isValidUrl check used for published
                // cards. Load failures show the empty-shortlist drawable.
                ImageLoader.load(context, model.feedItem.attributes.backgroundImageUrl).placeholder(R.color.article_card_overlay).transform(RoundedCorners(10)).error(R.drawable.empty_shortlist_image_drawable).into(shortListImage)
            }
            if ("content_message".contentEquals(model.feedItem.type)) {
                // A null or blank border colour gets a random colour seeded from the current time.
                if (model.feedItem.attributes?.borderColor == null || model.feedItem.attributes.borderColor.isBlank()) {
                    shortListImage.setBackgroundColor(ColorUtils.getRandomColor(Random(System.currentTimeMillis()), WeldaTraApplication.i()))
                } else {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as a missing '#'.
                    shortListImage.setBackgroundColor(Color.parseColor(model.feedItem.attributes.borderColor))
                }
                shortListImage.setImageResource(R.drawable.message_icon)
                // CENTER_INSIDE keeps the icon centred and does not enlarge it past its size, so
                // the colour shows around it.
                shortListImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            } else if (!draftInProgress) {
                if (UrlUtils.isValidUrl(model.feedItem.attributes?.backgroundImageUrl)) {
                    ImageLoader.load(context, model.feedItem.attributes.backgroundImageUrl)
                            .placeholder(R.color.article_card_overlay).transform(RoundedCorners(10))
                            .error(R.drawable.empty_shortlist_image_drawable)
                            .into(shortListImage)
                } else {
                    // A null or malformed URL falls back to the empty image.
                    shortListImage.setImageResource(R.drawable.empty_shortlist_image_drawable)
                }
            }
        }
    }
}
