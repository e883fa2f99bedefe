/*
 * Builds and handles the secondary toolbar shown beneath a Custom Tab for a single cached feed
 * item. The static helpers build a RemoteViews from a Feed, list which views report clicks, and
 * wrap a broadcast back to this receiver in a PendingIntent. updateFeedRemoteViews combines them
 * and pushes the result to the current CustomTabsSession. onReceive looks up the Feed in FeedCache
 * by its FEED_ID extra and injects dependencies. It then either refreshes the toolbar (action
 * source 2) or, for action source 1, acts on the clicked view id: it toggles like or bookmark,
 * opens a screen, or acknowledges, changing the cached Feed object in place before posting events
 * and queuing background jobs.
 */
package com.weldatra.advodroid.customtabs;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.browser.customtabs.CustomTabsSession;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ReactionCounts;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.gejc.android.googleplay.R;

import app.FeedConstants;
import app.SessionUtils;
import app.ThemeUtils;
import app.analytics.Analytics;
import app.analytics.tracking.AnalyticsEvent;
import app.assistant.item.ItemReader;
import d.t.a.model.FeedUpdateEvent;
import app.jobs.ApiJobManagerHandler;
import app.core.base.jobs.tasks.AcknowledgementJob;
import app.core.base.jobs.tasks.BookmarkJob;
import app.core.base.jobs.tasks.UpdateLikeEventJob;
import app.core.base.tabs.CustomTabsHelper;
import app.util.AvatarLoader;
import app.queue.EventQueue;
import app.core.base.util.FeedCache;
import app.feed.image.FeedFilter2;
import app.net.util.JsonUtils;
import app.net.util.UrlUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class CustomTabBroadcastReceiver extends BroadcastReceiver {

    @Inject
    public CacheManager cacheManager;

    /**
     * Supplies the job manager that queues the like, bookmark and acknowledgement jobs;
     * FeedUpdateEvent posts go through EventBus.getDefault() instead.
     */
    @Inject
    public ApiJobManagerHandler eventBus;

    /**
     * Holds the Disposable from the like update subscription in the like branch.
     */
    @Inject
    public CompositeDisposable requestQueue;

    /**
     * canDispatch(EventQueue.DEFAULT) gates the overflow, likes-list, comment and acknowledge
     * clicks; when it returns false those clicks do nothing but return.
     */
    @Inject
    public EventQueue networkChecker;

    /**
     * Provides updateLike and updateBookmark, which the like and bookmark branches subscribe to
     * right after changing the Feed.
     */
    @Inject
    public ItemReader feedRepository;

    /**
     * Once set by getFeedFromIntent it is reused, so later lookups on the same instance skip the
     * cache.
     */
    public Feed feed = null;
    /**
     * Static and overwritten by every buildRemoteViews call, so it always holds the most recently
     * built toolbar.
     */
    public static RemoteViews remoteViews;

    /**
     * Output has the input's size. SRC_IN keeps each pixel's alpha and replaces its colour, so
     * only the opaque shape takes the tint.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        // A fresh ARGB_8888 bitmap is drawn into because a decoded resource bitmap may not be
        // mutable and the result needs an alpha channel for SRC_IN.
        Bitmap mutable = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(mutable);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return mutable;
    }
    /**
     * A publication state that is present and not "published" switches the toolbar to a status
     * line and hides reactions and bookmark; otherwise heart, like count, bookmark and comments
     * are filled in. Share and acknowledge handling run in both cases.
     */
    public static RemoteViews buildRemoteViews(Context context, Feed feed) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_view);
        // StringUtils.equals is null-safe, and the null checks before it mean a missing state
        // string falls through to the reactions layout.
        if (feed != null && feed.getAttributes() != null && feed.getAttributes().getPublicationState() != null && !StringUtils.equals("published", feed.getAttributes().getPublicationState())) {
            remoteViews.setViewVisibility(R.id.status_container, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.reaction_container, View.GONE);
            remoteViews.setViewVisibility(R.id.bookmark_icon, View.GONE);
            remoteViews.setTextViewText(R.id.status_text, UrlUtils.decodeUrl(feed.getAttributes().getPublicationStateString(), CustomTabBroadcastReceiver.class.getSimpleName()));
        } else {
            remoteViews.setImageViewResource(R.id.heart_icon, feed.getAttributes().getIsLiked() ? R.drawable.heart_on : R.drawable.heart);
            int likeCount = feed.getAttributes().getReactionCounts() != null ? feed.getAttributes().getReactionCounts().getLikes() : 0;
            // A zero count shows as blank rather than "0"; for example 3 likes shows "3" and
            // missing reaction counts count as 0, so blank.
            remoteViews.setTextViewText(R.id.like_count, likeCount == 0 ? "" : String.valueOf(likeCount));
            remoteViews.setImageViewResource(R.id.bookmark_icon, feed.getAttributes().getIsBookmarked() ? R.drawable.bookmark_on : R.drawable.bookmark);

            // When the item is not commentable, both the comment icon and its count are hidden
            // rather than left showing a stale value.
            boolean commentable = feed.getAttributes() != null && feed.getCommentable();
            if (commentable) {
                remoteViews.setTextViewText(R.id.comment_count, feed.getCommentCount());
            } else {
                remoteViews.setViewVisibility(R.id.comment_icon, View.GONE);
                remoteViews.setViewVisibility(R.id.comment_count, View.GONE);
            }
        }

        // With sharing allowed, the icon picks the shared variant when isSharedToSocialNetworks()
        // is true, which the share click relies on to show feedback.
        if (!feed.getCanShare()) {
            remoteViews.setViewVisibility(R.id.share_icon, View.GONE);
        } else {
            remoteViews.setImageViewResource(R.id.share_icon, feed.isSharedToSocialNetworks() ? R.drawable.ic_shared : R.drawable.share);
        }


        Bitmap defaultBitmap;
        Bitmap bitmap;
        // The acknowledge block is shown only when an acknowledgement object exists; the same
        // white button image is tinted either way.
        if (feed.getAttributes().getAcknowledgement() != null) {
            remoteViews.setViewVisibility(R.id.acknowledge_custom_tabs_layout, View.VISIBLE);
            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_ack_button_white);

            // An enabled button shows the action label on the theme's primary colour; a disabled
            // one shows the acked label in black on the acknowledge_selected colour.
            if (feed.enableAcknowledgeButton()) {
                remoteViews.setTextViewText(R.id.acknowledge_custom_tabs_text, UrlUtils.decodeUrl(feed.getAttributes().getAcknowledgement().getLabel(), "CustomTabBroadcastReceiver"));
                bitmap = tintBitmap(defaultBitmap, ThemeUtils.getPrimaryColor(context));
            } else {
                remoteViews.setTextViewText(R.id.acknowledge_custom_tabs_text, UrlUtils.decodeUrl(feed.getAttributes().getAcknowledgement().getAckedLabel(), "CustomTabBroadcastReceiver"));
                remoteViews.setTextColor(R.id.acknowledge_custom_tabs_text, Color.BLACK);
                bitmap = tintBitmap(defaultBitmap, context.getResources().getColor(
                        R.color.acknowledge_selected));
            }
            remoteViews.setImageViewBitmap(R.id.acknowledge_custom_tabs_button, bitmap);
        }

        return remoteViews;
    }

    /**
     * Only views listed here send click broadcasts; status_text and comment_count are absent, so
     * taps on them produce no EXTRA_REMOTEVIEWS_CLICKED_ID.
     */
    public static int[] getRemoteViewIds() {
        return new int[]{
                R.id.heart_icon,
                R.id.comment_icon,
                R.id.bookmark_icon,
                R.id.share_icon,
                R.id.overflow_icon,
                R.id.like_count,
                R.id.acknowledge_custom_tabs_layout
        };
    }

    /**
     * The filter argument travels under the "profile_id" key, which onReceive reads back as
     * profileId.
     */
    public static PendingIntent createPendingIntent(Context context, int actionSource, String feedId, String channelId, String position, String location, String filter) {
        Intent intent = new Intent(context, CustomTabBroadcastReceiver.class);
        intent.putExtra("com.weldatra.advodroid.customtabs.ACTION_SOURCE", actionSource);
        intent.putExtra("com.weldatra.advodroid.customtabs.FEED_ID", feedId);
        intent.putExtra("position", position);
        intent.putExtra("location", location);
        intent.putExtra("profile_id", filter);
        intent.putExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        // actionSource doubles as the request code, so sources 1 and 2 get separate
        // PendingIntents, and FLAG_UPDATE_CURRENT replaces the extras of an existing one with the
        // same source, keeping only the latest feed and channel.
        return PendingIntent.getBroadcast(context,
                actionSource, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Does nothing when the feed is not in FeedCache or no Custom Tabs session is active.
     */
    public static void updateFeedRemoteViews(String feedId, String channelId, String position, String location, String filter) {
        CustomTabsSession custom = CustomTabsHelper.getInstance().getSession();
        Feed localFeed = (Feed) FeedCache.getInstance().getFeeds().get(feedId);
        if (localFeed == null || custom == null)
            return;
        Context context = WeldaTraApplication.getInstance();
        RemoteViews updatedRemoteViews = buildRemoteViews(context, localFeed);
        // The toolbar is wired with action source 1, so its taps come back to onReceive as clicks,
        // not refreshes.
        custom.setSecondaryToolbarViews(updatedRemoteViews, getRemoteViewIds(), createPendingIntent(WeldaTraApplication.getInstance(), 1, localFeed.getId(), channelId, position, location, filter));
    }


    /**
     * After the first lookup the stored feed is returned no matter which FEED_ID the intent
     * carries.
     */
    public final Feed getFeedFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (feed == null) {
            final String feedId = bundle.getString("com.weldatra.advodroid.customtabs.FEED_ID");
            feed = (Feed) FeedCache.getInstance().getFeeds().get(feedId);
        }
        return feed;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without extras are ignored entirely, since every branch needs the action source
        // and feed id.
        if (intent != null && intent.getExtras() != null) {
            String data = intent.getDataString();
            feed = getFeedFromIntent(intent);
            Bundle bundle = intent.getExtras();
            // Injection must precede every branch below, because each click path uses at least one
            // injected field.
            WeldaTraApplication.getComponent().inject(this);
            String location = intent.getStringExtra("location");
            String position = intent.getStringExtra("position");
            String profileId = intent.getStringExtra("profile_id");
            int actionSource = intent.getIntExtra("com.weldatra.advodroid.customtabs.ACTION_SOURCE", -1);
            // Defaults to -1 when absent; Android resource ids are positive, so no click branch
            // matches and nothing happens.
            int clickedViewId = intent.getIntExtra("android.support.customtabs.extra.EXTRA_REMOTEVIEWS_CLICKED_ID", -1);

            // Action source 2 only refreshes the toolbar views; action source 1 handles a click on them.
            if (CustomTabsHelper.getInstance().getSession() != null && feed != null && (actionSource == 2)) {
                updateFeedRemoteViews(feed.getAttributes().getId(), bundle.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"), position, location, profileId);
            } else if (feed != null && data != null && (actionSource == 1)) {
                // Tapping the heart flips isLiked and adjusts the count by one: liked with 5 likes
                // becomes unliked with 4, unliked with 5 becomes liked with 6. When counts are
                // missing, a new ReactionCounts is attached and 0 becomes 1.
                if (clickedViewId == R.id.heart_icon && AvatarLoader.isEnabled(FeedConstants.Feature.LIKE)) {
                    int likeCount = 0;

                    if (feed.getAttributes().getReactionCounts() != null) {
                        likeCount = feed.getAttributes().getReactionCounts().getLikes();
                    } else {
                        ReactionCounts reactionCounts = new ReactionCounts();
                        feed.getAttributes().setReactionCounts(reactionCounts);
                    }

                    if (feed.getAttributes().getIsLiked()) {
                        feed.getAttributes().getReactionCounts().setLikes(likeCount - 1);
                        feed.getAttributes().setIsLiked(false);
                    } else {
                        feed.getAttributes().getReactionCounts().setLikes(likeCount + 1);
                        feed.getAttributes().setIsLiked(true);
                    }

                    // The reaction type reads isLiked after the toggle, so it reports the new
                    // state.
                    Analytics.trackEvent(new AnalyticsEvent().setLocation(location)
                            .setEventName("ADV:Reaction:tap")
                            .setContentId(feed.getId())
                            .setFeatured(feed.isFeatured())
                            .setFeedItemId(feed.getFeedItemId())
                            .setChannelId(intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID"))
                            .setPosition(String.valueOf(-1))
                            .setProfileId(profileId)
                            .setReactionType(feed.getAttributes().getIsLiked() ? "like" : "unlike")
                            .setContentType(String.valueOf(FeedFilter2.getContentType(feed))));

                    // Notify listeners that the feed has changed.
                    EventBus.getDefault().post(new FeedUpdateEvent(FeedConstants.UpdateEventType.LIKE, JsonUtils.toJson(feed), true));
                    // Integer.parseInt throws NumberFormatException for null or non-numeric text,
                    // so a missing position is sent to the job as 0.
                    int feedPosition = 0;
                    try {
                        feedPosition = Integer.parseInt(position);
                    } catch (NumberFormatException ex) {
                        // position stays 0
                    }
                    requestQueue.add(feedRepository.updateLike(feed.getAttributes().getFeedItemId(), feed.getAttributes().getIsLiked()).subscribe());
                    // The job receives the serialized Feed after the toggle, carrying the new like
                    // state and count.
                    UpdateLikeEventJob updateLikeEventJob = new UpdateLikeEventJob(SessionUtils.getUserId(), SessionUtils.getProgramId(context), feed.getAttributes().getFeedItemId(), feed.getAttributes().getId(), feed.getAttributes().getIsLiked(),
                            JsonUtils.toJson(feed), feedPosition, location, profileId, intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID"));
                    eventBus.getJobManager().addJobInBackground(updateLikeEventJob);
                    // Each handled click returns so that no later id check runs for the same
                    // broadcast.
                    return;
                }

                // The bookmark toggle has no feature flag or network check; !bookmarked is the new
                // state passed to analytics and the job.
                if (clickedViewId == R.id.bookmark_icon) {
                    boolean bookmarked = feed.getAttributes().getIsBookmarked();
                    if (!bookmarked) {
                        feed.getAttributes().setIsBookmarked(true);
                    } else {
                        feed.getAttributes().setIsBookmarked(false);
                    }
                    // The channel id also keys the channel name lookup in cacheManager for the
                    // bookmark analytics.
                    final String channelId1 = intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID");
                    Analytics.trackBookmark(!bookmarked, location,
                            channelId1,
                            feed.getAttributes().getSubjectId(),
                            feed.getId(),
                            feed.getAttributes().getFeedItemId(),
                            position,
                            profileId,
                            feed.isFeatured(),
                            cacheManager.getChannelName(channelId1));

                    // Notify listeners that the feed has changed.
                    EventBus.getDefault().post(new FeedUpdateEvent(FeedConstants.UpdateEventType.BOOKMARK, JsonUtils.toJson(feed), true));
                    feedRepository.updateBookmark(feed.getAttributes().getFeedItemId(), feed.getAttributes().getIsBookmarked()).subscribe();
                    BookmarkJob iJobManager = new BookmarkJob(SessionUtils.getUserId(), SessionUtils.getProgramId(context), feed.getAttributes().getFeedItemId(), feed.getAttributes().getId(), !bookmarked, JsonUtils.toJson(feed), position, location, profileId, intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID"));
                    eventBus.getJobManager().addJobInBackground(iJobManager);
                    return;
                }

                // Sharing needs both the SHARE feature and connectivity; without connectivity the
                // click only returns.
                if (clickedViewId == R.id.share_icon && AvatarLoader.isEnabled(FeedConstants.Feature.SHARE)) {
                    if (app.util.UrlUtils.checkConnectivity(context, true, false)) {
                        // Temporarily add an entry while the toolbar views are rebuilt.
                        List<String> sharedSocialNetworks = feed.getSharedToSocialNetworks();
                        if (sharedSocialNetworks == null)
                            sharedSocialNetworks = new ArrayList<>();
                        // The entry at index 0 exists only while the toolbar is rebuilt and is
                        // removed right after. If the list was null, the new empty list stays on
                        // the feed.
                        sharedSocialNetworks.add(0, "");
                        feed.setSharedToSocialNetworks(sharedSocialNetworks);
                        updateFeedRemoteViews(feed.getAttributes().getId(), bundle.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"), position, location, profileId);
                        feed.getSharedToSocialNetworks().remove(0);
                        Analytics.trackEvent(new AnalyticsEvent(location, "ADV:ShareButton:tap", feed.getId(), feed.getFeedItemId(), intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID"), null, String.valueOf(-1), profileId, feed.isFeatured()));
                        Intent shareIntent = ShareIntentBlankActivity.createIntentWithFlags(context,
                                bundle.getString("com.weldatra.advodroid.customtabs.FEED_ID"),
                                bundle.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"),
                                FeedConstants.DialogType.SHARE_DRAWER,
                                true,
                                true, location, String.valueOf(-1), profileId);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a receiver context, not an Activity.
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(shareIntent);
                    }
                    return;
                }

                // Sets the application-wide overflowMenuOpened flag before opening the overflow
                // dialog through the same blank activity used for sharing.
                if (clickedViewId == R.id.overflow_icon) {
                    if (networkChecker.canDispatch(EventQueue.DEFAULT)) {
                        WeldaTraApplication.getInstance().overflowMenuOpened = true;
                        Intent intent1 = ShareIntentBlankActivity.createIntentWithFlags(context, feed.getId(), bundle.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"), FeedConstants.DialogType.OVERFLOW_MENU, false, false, location, String.valueOf(-1), profileId);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                    return;
                }

                // Opens the list of likers for this item, filtered by the signed-in profile id
                // rather than the profileId extra.
                if (clickedViewId == R.id.like_count) {
                    if (networkChecker.canDispatch(EventQueue.DEFAULT) && AvatarLoader.isEnabled(FeedConstants.Feature.LIKES_LIST)) {
                        Intent intent1 = ContentListActivity.buildFeedIntent(context, feed.getFeedItemId(), feed.getId(), FeedConstants.ContentListType.LIKE, String.valueOf(FeedFilter2.getContentType(feed)), SessionUtils.getProfileId(context));
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                    return;
                }
                // The comments screen is keyed by the attributes id and feed item id; the four
                // trailing arguments are passed as empty strings.
                if (clickedViewId == R.id.comment_icon) {
                    if (networkChecker.canDispatch(EventQueue.DEFAULT) && AvatarLoader.isEnabled(FeedConstants.Feature.COMMENTS)) {
                        Analytics.trackEvent(new AnalyticsEvent().setLocation(location)
                                .setEventName("ADV:Comment:tap")
                                .setContentId(feed.getId())
                                .setFeedItemId(feed.getFeedItemId())
                                .setChannelId(intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID"))
                                .setPosition(position)
                                .setProfileId(profileId));
                        Intent intent1 = CommentsWebViewActivity.newIntent(context, feed.getAttributes().getId(), feed.getAttributes().getFeedItemId(), "", "", "", "");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                    return;
                }
                // Acknowledging requires dispatch capacity and an enabled button; the request
                // endpoint and method are read before the feed is changed.
                if (clickedViewId == R.id.acknowledge_custom_tabs_layout) {
                    if (networkChecker.canDispatch(EventQueue.DEFAULT) && feed.enableAcknowledgeButton()) {
                        Request acknowledgedRequest = feed.getAttributes().getAcknowledgement().getAction().request;
                        // acknowledgedAt is set on the local feed and the feed is stored back in
                        // FeedCache under its attributes id before the job is queued.
                        feed.getAttributes().getAcknowledgement().setAcknowledgedAt("1");
                        FeedCache.getInstance().getFeeds().put(feed.getAttributes().getId(), feed);
                        AcknowledgementJob acknowledgementJob = new AcknowledgementJob(acknowledgedRequest.endpoint, acknowledgedRequest.method, AssistantEvent.Status.TODO,
                                feed.getAttributes().getId(),
                                position,
                                location,
                                profileId,
                                bundle.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"));
                        eventBus.getJobManager().addJobInBackground(acknowledgementJob);
                    }
                    return;
                }
            }
        }
    }
}
