/*
 * Bindable card model for a feed item: its text fields, like count and viewed flag sit alongside
 * the Feed they came from, and most setters notify data binding of the change. Static binders show
 * description text with read-more and read-less collapsing, and track each expand and collapse in
 * analytics. While the text is collapsed, a tap opens the item, and a long press offers a copy
 * dialog. Another binder draws a themed featured label. Subclasses override getImageCount and add
 * their own binders.
 */
package d.t.a.f0.e.card;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.CopyDialogShowEvent;
import com.weldatra.gejc.android.googleplay.R;

import app.ThemeUtils;
import app.client.android.accessibility.AccessibilityUtils;
import app.analytics.Analytics;
import app.analytics.tracking.AnalyticsEvent;
import app.client.android.content.list.card.base.AssistantItem;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;
import app.net.util.UrlUtils;
import app.util.ui.ViewUtils;
import app.client.android.widget.ExpandableText;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class FeedCard extends AssistantItem {

    public String title;
    public String description;
    public String feedSourceText;
    public String buttonText;
    public String publishedDate;
    public int likes;
    public boolean viewed;
    /**
     * Source model; getId, getPublishedDate and the binders read through it, so it must be set
     * before they run.
     */
    public Feed feed;

    public FeedCard() {
    }

    @Override
    public String getId() {
        return feed.getId();
    }

    @Override
    public Feed getFeed() {
        return feed;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(7);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(52);
    }

    public String getFeedSourceText() {
        return feedSourceText;
    }

    public void setFeedSourceText(String feedSourceText) {
        this.feedSourceText = feedSourceText;
        notifyPropertyChanged(75);
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
        notifyPropertyChanged(111);
    }

    /**
     * Returns the stored date only when the publication state passes the StringUtils.equals check against
     * "published"; otherwise it returns "". This getter also requires feed and its attributes to
     * be set.
     */
    public String getPublishedDate() {
        return StringUtils.equals("published", feed.getAttributes().getPublicationState()) ?
                publishedDate : "";
    }

    public void setPublishedDate(String date) {
        this.publishedDate = date;
        notifyPropertyChanged(146);
    }

    public void setLikes(int likes) {
        this.likes = likes;
        notifyPropertyChanged(150);
    }

    /** How many images the card pages through; carousel cards override it. */
    public int getImageCount() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(186);
    }

    public void setFeed(Feed feed) {
        // Unlike the other setters, this one sends no change notification.
        this.feed = feed;

    }

    public static void bindExpandableText(TextView view, FeedCard card, String text,
                                          final ArticleCardClickHandler clickHandler,
                                          Integer numberOfLines) {

        // Zero or a negative value means the default; for example, 0 gives 4 collapsed lines and 6
        // gives 6. A null Integer throws when it is unboxed.
        int maxLines = numberOfLines > 0 ? numberOfLines : 4;
        final ExpandableText expandableText = new ExpandableText.Builder()
                .setCollapsedLines(maxLines,1)
                .setReadMoreText(view.getContext().getResources().getString(R.string.read_more))
                .setReadLessText(view.getContext().getResources().getString(R.string.read_less))
                .setReadMoreColor(Color.BLUE)
                .setReadLessColor(Color.BLUE)
                .setAnimationEnabled(false)
                .setTrimEnabled(false)
                .build();
        // The tag set by the expand listener below decides whether the text is redrawn expanded or
        // collapsed on this bind.
        if (view.getTag(R.string.read_more) != null) {
            expandableText.expandText(view, UrlUtils.decodeUrl(text, FeedCard.class.getSimpleName()));
        } else {
            expandableText.collapseText(view, UrlUtils.decodeUrl(text, FeedCard.class.getSimpleName()));
        }
        // Keeps the tag in step with the state: any non-null object marks expanded, and null marks
        // collapsed.
        expandableText.setOnExpandChangeListener(isExpanded -> {
            if (isExpanded) {
                view.setTag(R.string.read_more, new Object());
            } else {
                view.setTag(R.string.read_more, null);
            }
            // The channel id is sent only when the source type equals channel, ignoring case;
            // otherwise it is null.
            Analytics.trackEvent(new AnalyticsEvent()
                    .setEventName(isExpanded ? "ADV:ContentCard:showmore" : "ADV:ContentCard:showless")
                    .setLocation(card.getSourceType())
                    .setFeedItemId(card.getFeed().getFeedItemId())
                    .setContentId(card.getFeed().getId())
                    .setProfileId(card.getProfileId())
                    .setChannelId(StringUtils.equalsIgnoreCase(card.getSourceType(),
                            "channel") ? card.getChannelId() : null)
                    .setPosition(card.getPosition()));
        });
        if (clickHandler != null) {
            view.setOnClickListener(v -> {
                // A tap on expanded text does nothing; only collapsed text opens the item. The
                // card's position string must parse as an integer.
                if (!expandableText.isExpanded()) {
                    clickHandler.onFeedClick(null, card.feed, Integer.parseInt(card.getPosition()));
                }
            });
        }

        view.setOnLongClickListener(v -> {
            // A long press always consumes the event, but the copy dialog event is posted only
            // when accessibility is off.
            if (!AccessibilityUtils.isAccessibilityEnabled(v.getContext())) {
                EventBus.getDefault().post(new CopyDialogShowEvent(text));
            }
            return true;
        });
    }


    /**
     * A blank label clears both the text and the icon, so a reused view does not keep an earlier
     * label.
     */
    public static void bindFeaturedLabel(TextView view, String label) {
        if (StringUtils.isNotBlank(label)) {
            view.setText(label);
            view.setTextColor(ThemeUtils.getThemeColor(view.getContext()));
            Drawable featured = ContextCompat.getDrawable(view.getContext(), R.drawable.featured_icon);
            ViewUtils.tintDrawable(featured, ThemeUtils.getThemeColor(view.getContext()));
            view.setCompoundDrawablesWithIntrinsicBounds(featured, null, null, null);
        } else {
            view.setText(null);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
