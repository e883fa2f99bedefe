/*
 * Provides static binding helpers for a text feed card shown inside a bubble layout: HTML text, a
 * border color, and a collapsible read-more body. setupReadMore builds the collapse helper,
 * restores the expanded or collapsed state from a tag stored on the TextView, and wires up taps
 * and long presses. Expanding or collapsing updates that tag and sends an analytics event, so the
 * state survives a rebind of the same view. A tap outside the read-more label is forwarded to the
 * click handler as a feed click.
 */
package d.t.a.f0.e.card

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.TextView
import app.client.android.accessibility.AccessibilityUtils as AccessibilityHelper
import app.analytics.Analytics
import app.analytics.tracking.AnalyticsEvent
import app.ui.contentlist.eventhandling.ArticleCardClickHandler
import app.util.ui.ColorUtils
import app.net.util.UrlUtils
import app.client.android.widget.ExpandableText as ReadMoreOption
import com.daasuu.bl.BubbleLayout
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.CopyDialogShowEvent
import com.weldatra.gejc.android.googleplay.R
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import java.util.Random

class FeedTextCard : FeedCard() {
    override fun getId(): String {
        return feed.id
    }

    companion object {
        @JvmStatic
        fun bindText(textView: TextView, text: String?) {
            setHtmlText(textView, text)
        }

        @JvmStatic
        fun bindLayout(layout: BubbleLayout, model: FeedTextCard, topBar: View) {
            applyBorderColor(layout, model, topBar)
        }

        @JvmStatic
        fun bindReadMore(
            textView: TextView,
            model: FeedTextCard,
            text: String,
            handler: ArticleCardClickHandler?,
            maxLines: Int
        ) {
            setupReadMore(textView, model, text, handler, maxLines)
        }

        private fun applyBorderColor(bubbleLayout: BubbleLayout, model: FeedTextCard, topBar: View) {
            // a random color is used unless the feed item defines a border color
            var color = ColorUtils.getRandomColor(Random(System.currentTimeMillis()), WeldaTraApplication.getInstance())
            // A non-blank borderColor replaces the random color. Color.parseColor
            // accepts forms like "#RRGGBB" and throws IllegalArgumentException on unknown strings.
            model.feed?.attributes?.borderColor?.takeIf { it.isNotBlank() }?.let { color = Color.parseColor(it) }
            // The stroke and the top bar get the same color, so the two always match.
            bubbleLayout.setStrokeColor(color)
            topBar.setBackgroundColor(color)
        }

        private fun setHtmlText(textView: TextView, text: String?) {
            // Null or blank text leaves the view's current text unchanged.
            if (!text.isNullOrBlank()) {
                textView.text = Html.fromHtml(text)
            }
        }

        private fun setupReadMore(
            textView: TextView,
            model: FeedTextCard,
            text: String,
            handler: ArticleCardClickHandler?,
            maxLines: Int
        ) {
            // A maxLines of zero or less falls back to 10 collapsed lines; for example, 3 gives 3
            // and 0 gives 10.
            val readMoreOption = ReadMoreOption.Builder()
                .setCollapsedLines(if (maxLines > 0) maxLines else 10, 1)
                .setReadMoreText(textView.context.resources.getString(R.string.read_more))
                .setReadLessText(textView.context.resources.getString(R.string.read_less))
                .setReadMoreColor(Color.BLUE)
                .setReadLessColor(Color.BLUE)
                .setLabelUnderline(false)
                .setAnimationEnabled(false)
                .build()

            // Any non-null tag under R.string.read_more marks the text as expanded;
            // ReadMoreListener sets and clears that tag.
            if (textView.getTag(R.string.read_more) != null) {
                // Both branches decode the raw text with UrlUtils.decodeUrl before display, while
                // the long-press copy uses the undecoded text.
                readMoreOption.expandText(textView, UrlUtils.decodeUrl(text, FeedTextCard::class.java.simpleName))
            } else {
                readMoreOption.collapseText(textView, UrlUtils.decodeUrl(text, FeedTextCard::class.java.simpleName))
            }

            readMoreOption.setOnExpandChangeListener(ReadMoreListener(textView, model))

            // Taps anywhere on the text view go through onReadMoreClick, which ignores taps on the
            // read-more label itself.
            textView.setOnClickListener {
                onReadMoreClick(readMoreOption, handler, model, it)
            }

            textView.setOnLongClickListener {
                onTextLongClick(text,it)
            }
        }

        private fun onReadMoreClick(
            readMoreOption: ReadMoreOption,
            handler: ArticleCardClickHandler?,
            model: FeedTextCard,
            view: View
        ) {
            // A label tap only toggles the text; any other tap becomes a feed click with a null
            // first argument and the card's position converted to an Int.
            if (!readMoreOption.isLabelClicked()) {
                handler?.let {
                    val feed = model.feed
                    val position = model.position
                    it.onFeedClick(null, feed, position.toInt())
                }
            }
        }

        private fun onTextLongClick(text: String,view : View) : Boolean {
            // The copy dialog event is posted only when accessibility is off. Either way true is
            // returned, so the long press is consumed and no further long-click handling runs.
            if(AccessibilityHelper.isAccessibilityEnabled(view.context) == false) {
                EventBus.getDefault().post(CopyDialogShowEvent(text))
                return true
            }
            return true
        }

        private class ReadMoreListener(
            private val textView: TextView,
            private val model: FeedTextCard
        ) : ReadMoreOption.OnExpandChangeListener {
            override fun onExpandChanged(isReadMore: Boolean) {
                // A true flag means the text was just expanded; the placeholder Any() marks that
                // state for the next bind.
                if (isReadMore) {
                    textView.setTag(R.string.read_more, Any())
                } else {
                    textView.setTag(R.string.read_more, null)
                }

                // The channel id is sent only when sourceType equals channel, ignoring case;
                // otherwise null is sent.
                Analytics.trackEvent(
                    AnalyticsEvent()
                        .setEventName(if (isReadMore) "ADV:ContentCard:showmore" else "ADV:ContentCard:showless")
                        .setLocation(model.sourceType)
                        .setFeedItemId(model.feed.feedItemId)
                        .setContentId(model.feed.id)
                        .setProfileId(model.profileId)
                        .setChannelId(if (StringUtils.equalsIgnoreCase(model.sourceType, "channel")) model.channelId else null)
                        .setPosition(model.position)
                )
            }
        }
    }
}
