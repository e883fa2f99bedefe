/*
 * Shows paged AssistantItem cards in a RecyclerView, choosing a layout for each card class and
 * filling data binding variables on each bind. DIFF_CALLBACK builds the change payloads, which
 * reach bindViewHolderItem wrapped in a list. A PAYLOAD_FULL marker rebuilds the action data and
 * PAYLOAD_BASIC rebinds the header handler, while the base class binds the item model itself. Each
 * bind also hands the item and its view to FeedItemBinder together with the shared listener,
 * screen name and page id. A one-shot attach callback reports the first view attached after it is
 * set, and indexOfFeedId maps a feed id back to its position.
 */
package app.feed.adapter;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.DiffUtil;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.gejc.android.googleplay.R;

import app.assistant.AssistantHandler;
import app.action.data.FeedActionData;
import app.base.adapter.holder.BindingViewHolder;
import app.impression.feed.FeedItemBinder;
import impression.visibility.FeedVisibilityTracker.FeedImpressionListener;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;
import app.ui.model.TlcCard;
import app.util.callback.ValueCallback;

import d.t.a.f0.e.card.ArticleCard;
import d.t.a.f0.e.card.ArticleVideoCard;
import d.t.a.f0.e.card.BackgroundImageCard;
import d.t.a.f0.e.card.CarouselArticleCard;
import d.t.a.f0.e.card.CarouselCard;
import d.t.a.f0.e.card.ChannelFollowCard;
import d.t.a.f0.e.card.ChoiceCard;
import d.t.a.f0.e.card.ColorBlockCard;
import d.t.a.f0.e.card.FeedCard;
import d.t.a.f0.e.card.FeedTextCard;
import d.t.a.f0.e.card.HeaderCard;
import d.t.a.f0.e.card.LinkCard;
import d.t.a.f0.e.card.LoadingItem;
import d.t.a.f0.e.card.OnboardingQuestionCard;
import d.t.a.f0.e.card.QuestionTextInputCard;
import app.client.android.content.list.card.base.AssistantItem;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import javax.inject.Inject;
import timber.log.Timber;

/**
 * Adapter for Feed view, extends {@link FeedListAdapter}.
 * <p>
 * Also used for other Assistant related views
 */
public class ActivityFeedPagingAdapter extends FeedListAdapter<AssistantItem, ViewDataBinding> {

    /**
     * One callback instance is shared by every adapter; the list its getChangePayload returns is
     * what bindViewHolderItem unwraps from payloads.get(0).
     */
    public static final DiffUtil.ItemCallback<AssistantItem> DIFF_CALLBACK = new FeedItemDiffCallback();

    /**
     * Passed to FeedItemBinder.bind on every bind, together with screenName and pageId.
     */
    public FeedImpressionListener filter;
    public String screenName;
    /**
     * Bound to the item layout only on a full bind or when the payload contains PAYLOAD_BASIC.
     */
    public ArticleCardClickHandler headerData;
    /**
     * Bound whenever the item carries a feed, whatever the payload.
     */
    public AssistantHandler assistantItem;

    /**
     * This is the page the feed is in
     */
    public String pageId = "";

    /**
     * One-shot: it is cleared after the first view attaches, so it fires at most once per
     * setAttachCallback call.
     */
    public ValueCallback<Boolean> attachCallback;

    @Inject
    public CacheManager cacheManager;

    public ActivityFeedPagingAdapter(FeedImpressionListener filter,
                                     String screenName,
                                     String pageId,
                                     ArticleCardClickHandler headerData,
                                     AssistantHandler assistantItem) {
        super(DIFF_CALLBACK);
        // Injection runs inside the constructor, so cacheManager is already set when the
        // constructor returns.
        WeldaTraApplication.getAppComponent().inject(this);
        this.filter = filter;
        this.screenName = screenName;
        this.headerData = headerData;
        this.pageId = pageId;
        this.assistantItem = assistantItem;
    }

    @Override
    public void onViewAttachedToWindow(BindingViewHolder<ViewDataBinding> holder) {
        super.onViewAttachedToWindow(holder);

        // Clearing after accept stops later attaches of other rows from firing the callback again.
        if (attachCallback != null) {
            attachCallback.accept(true);
            attachCallback = null;
        }
    }

    @Override
    public void bindViewHolderItem(BindingViewHolder holder, int position, List payloads) {
        // The base call binds the item model when the payload list is empty or its inner list
        // holds PAYLOAD_BASIC. It runs before the null check below, so it also runs for
        // placeholder rows.
        super.bindViewHolderItem(holder, position, payloads);

        // For FeedItemDiffCallback.PAYLOAD_BASIC & _FULL we expect the payload to be a list itself
        List<Object> actualPayloads = null;
        // actualPayloads stays null on a full bind (no payloads) or when the first payload is not
        // a list, and null means everything is bound. For example, a title change gives
        // [[PAYLOAD_BASIC]]: the action data is skipped, while headerData and position are
        // rebound.
        if (!payloads.isEmpty() && payloads.get(0) instanceof List) {
            actualPayloads = (List<Object>) payloads.get(0);
        }

        AssistantItem feedItem = getItem(position);

        // getItem returns null for placeholder positions the paged list has not loaded yet. Such
        // rows use the loading layout from getItemLayoutRes and get no variables here.
        if (feedItem == null) {
            Timber.d("Feed position with null :" + position);
            return;
        }

        // The screen name is written into the model before FeedItemBinder reads it.
        feedItem.setScreenName(screenName);

        Feed feed = feedItem.getFeed();

        FeedItemBinder.bind(feedItem, holder.itemView, screenName, pageId, position, filter);

        // The numbers below are data binding variable ids of the item layouts
        if (feed != null) {
            // A change only in likes yields [PAYLOAD_FULL] and refreshes just this part. A
            // description change yields [PAYLOAD_BASIC, PAYLOAD_FULL], so both this branch and the
            // header branch run.
            if (actualPayloads == null || actualPayloads.contains(FeedItemDiffCallback.PAYLOAD_FULL)) {
                FeedActionData cardActionData = new FeedActionData();
                cardActionData.setFeed(feed);
                cardActionData.setPosition(position);
                // Missing reaction counts are bound as zero likes.
                cardActionData.setLikeCount(feed.getReactionCounts() == null ? 0 : feed.getReactionCounts().getLikes());
                cardActionData.setColor(R.color.black);
                cardActionData.setFadedColor(R.color.black_10_fade);
                cardActionData.setDarkTheme(false);
                holder.binding.setVariable(19, cardActionData);
            }

            holder.binding.setVariable(18, assistantItem);
        }

        if (actualPayloads == null || actualPayloads.contains(FeedItemDiffCallback.PAYLOAD_BASIC)) {
            holder.binding.setVariable(26, this.headerData);
        }

        // The position is rebound on every bind, whatever the payload, so it follows moved rows.
        holder.binding.setVariable(134, position);
    }

    @Override
    public int getItemLayoutRes(int position) {
        AssistantItem item = getItem(position);
        if (item == null) {
            return R.layout.assistant_landing_loading;
        } else if (item instanceof ChoiceCard) {
            return R.layout.question_drop_down_card;
        } else if (item instanceof QuestionTextInputCard) {
            return R.layout.question_text_input_card;
        } else if (item instanceof ArticleCard) {
            return R.layout.article_card_portrait;
        } else if (item instanceof CarouselArticleCard) {
            return R.layout.carousel_article_card;
        } else if (item instanceof BackgroundImageCard) {
            return R.layout.article_card_square;
        } else if (item instanceof ArticleVideoCard) {
            return R.layout.article_video_card;
        } else if (item instanceof ColorBlockCard) {
            return R.layout.article_message_card;
        } else if (item instanceof LinkCard) {
            return R.layout.onboarding_video_card;
        } else if (item instanceof ChannelFollowCard) {
            return R.layout.cta_channel_follow;
        } else if (item instanceof CarouselCard) {
            return R.layout.carousel_card;
        } else if (item instanceof FeedTextCard) {
            return R.layout.article_note_card;
        } else if (item instanceof FeedCard) {
            return R.layout.article_card;
        } else if (item instanceof HeaderCard) {
            return R.layout.header_card;
        } else if (item instanceof LoadingItem) {
            return R.layout.loading_spinner_card;
        } else if (item instanceof OnboardingQuestionCard) {
            return R.layout.onboarding_question_card;
        } else if (item instanceof TlcCard) {
            return R.layout.tlc_card;
        } else {
            return R.layout.shortlist_loading_state;
        }
    }

    /**
     * Scans the current list in order and returns the index of the first item whose id equals
     * feedId. A null or blank feedId, or no match, gives -1; for ids [a, b, b], "b" gives 1.
     */
    public int indexOfFeedId(String feedId) {
        int i = 0;
        if (StringUtils.isNotBlank(feedId)) {
            for (AssistantItem item : getCurrentList()) {
                if (StringUtils.equals(feedId, item.getId())) {
                    return i;
                }
                i++;
            }
        }

        return -1;
    }

    /**
     * Widens PagedListAdapter's protected getItem to public; it still returns null for placeholder
     * positions.
     */
    @Override
    public AssistantItem getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Replaces any callback still pending; the new one fires on the next view attach.
     */
    public void setAttachCallback(ValueCallback<Boolean> attachCallback) {
        this.attachCallback = attachCallback;
    }
}
