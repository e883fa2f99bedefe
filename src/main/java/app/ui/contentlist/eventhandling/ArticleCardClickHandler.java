/*
 * Handles taps on feed cards and their controls: opening content, submitter avatars, follow
 * toggles, action buttons and view-all links. Each handler carries an activity, channel, source
 * type, profile and a CompositeDisposable from its caller. The constructor pulls the event queue,
 * cache manager, job manager and channel repository from the application component. Several taps
 * are gated by an EventQueue dispatch check. Side effects run off the main thread, either as
 * RxJava completables on the io scheduler added to the shared disposables, or as background jobs.
 * onCardClick and onFeedClick lead to openFeed, which navigates and then records analytics and a
 * viewed mark.
 */
package app.ui.contentlist.eventhandling;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.PostNotPublishedEvent;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.gejc.android.googleplay.R;

import app.FeedConstants;
import app.SessionUtils;
import app.action.ActionLauncher;
import app.analytics.Analytics;
import app.analytics.tracking.AnalyticsEvent;
import app.analytics.tracking.AnalyticsTracker;
import app.impression.feed.FeedItemBinder;
import app.mobile.core.ui.carousel.model.CarouselCardItem;
import d.t.a.f0.e.card.ChannelFollowCard;
import app.content.navigation.FeedNavigator;
import app.assistant.content.ChannelRepository;
import app.jobs.ApiJobManagerHandler;
import app.upload.image.FollowChannelJob;
import app.jobs.tasks.MarkViewedJob;
import app.net.util.DeepLinkUtils;
import app.meldalix.SubmitContentType;
import app.ui.model.OnButtonClickListener;
import app.queue.EventQueue;
import app.util.UrlUtils;
import app.net.util.JsonUtils;
import app.util.ui.ViewUtils;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class ArticleCardClickHandler {
    /**
     * Analytics source for tap events; openFeed also compares it with the profile list key.
     */
    public final String sourceType;
    public final String profileId;
    public final Activity activity;
    /**
     * Owned by the caller and shared with handlers copied from this one. Disposing it disposes
     * pending follow writes and blurred-background saves.
     */
    public final CompositeDisposable disposables;
    public final String channelId;

    /**
     * DEFAULT unless the copy constructor sets it, and only openFeed reads it to pick the
     * navigation source.
     */
    public FeedConstants.Kind listType;
    @Inject
    public EventQueue eventQueue;
    @Inject
    public CacheManager cacheManager;
    @Inject
    public ApiJobManagerHandler apiJobManager;
    @Inject
    public ChannelRepository channelRepository;


    /**
     * Makes a copy with a different list kind. The new handler shares the activity, channel,
     * source, profile and disposables, and the main constructor injects it again.
     */
    public ArticleCardClickHandler(ArticleCardClickHandler articleCardClickHandler, FeedConstants.Kind listType) {
        this(articleCardClickHandler.getActivity(), articleCardClickHandler.getChannelId(), articleCardClickHandler.getSourceType(), articleCardClickHandler.getProfileId(), articleCardClickHandler.disposables);
        this.listType = listType;
    }


    /**
     * Makes a copy with a different source type, and its listType goes back to DEFAULT.
     */
    public ArticleCardClickHandler(ArticleCardClickHandler articleCardClickHandler, String source) {
        this(articleCardClickHandler.getActivity(), articleCardClickHandler.getChannelId(), source, articleCardClickHandler.getProfileId(), articleCardClickHandler.disposables);
    }

    public ArticleCardClickHandler(Activity activity, String channelId, String sourceType, CompositeDisposable disposables) {
        // The profile id comes from the session stored for the application context.
        this(activity, channelId, sourceType, SessionUtils.getProfileId(WeldaTraApplication.getAppContext()), disposables);
    }

    public ArticleCardClickHandler(Activity activity, String channelId, String sourceType, String profileId, CompositeDisposable disposables) {
        super();
        this.activity = activity;
        this.channelId = channelId;
        this.sourceType = sourceType;
        listType = FeedConstants.Kind.DEFAULT;
        this.profileId = profileId;
        this.disposables = disposables;
        // Field injection runs last, so the injected fields are null until the constructor
        // returns.
        WeldaTraApplication.getComponent().inject(this);
    }

    /**
     * Writes the new follow state to the repository, which is the opposite of the state before the
     * tap.
     */
    private void updateFollowState(ChannelFollowCard channelFollowCarditem, boolean isChannelFollowed) {
        channelRepository.setChannelFollowing(channelFollowCarditem.getChannelData().getAttributes().getSubjectId(), !isChannelFollowed);
    }

    /**
     * Flips the card's follow flag and follower count right away and updates the icon on carousel
     * cards. It then saves the change twice: in the repository on the io scheduler, and through a
     * FollowChannelJob that carries the analytics event. For example, a followed card with 10
     * followers becomes unfollowed with 9, with the unfollow event. view is cast to ImageView only
     * for carousel cards.
     */
    public void toggleFollow(View view, ChannelFollowCard channelFollowCarditem) {
        // Captured before the flip, and every later branch uses this old value.
        boolean isChannelFollowed = channelFollowCarditem.isFollowing();

        channelFollowCarditem.setFollowing(!isChannelFollowed);

        AnalyticsEvent event = new AnalyticsEvent(channelFollowCarditem.getChannelId(), channelFollowCarditem.getChannelName());
        event.setSource(channelFollowCarditem.getCardSource());
        event.setProfileId(channelFollowCarditem.getProfileId());

        if (isChannelFollowed) {
            channelFollowCarditem.setFollowerCount(channelFollowCarditem.getFollowerCount() - 1);
            event.setEventName("ADV:ChannelCard:unfollow");
        } else {
            channelFollowCarditem.setFollowerCount(channelFollowCarditem.getFollowerCount() + 1);
            event.setEventName("ADV:ChannelCard:follow");
        }
        if (channelFollowCarditem instanceof CarouselCardItem) {
            ((CarouselCardItem) channelFollowCarditem).updateFollowIcon((ImageView) view, channelFollowCarditem.isFollowing());
        }

        // Errors from the repository write are only logged, while the card already shows the new
        // state.
        disposables.add(
                Completable.fromAction(() -> updateFollowState(channelFollowCarditem, isChannelFollowed))
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> {
                        }, Timber::e)
        );


        apiJobManager.getJobManager().addJobInBackground(new FollowChannelJob(channelFollowCarditem.getChannelData().getAttributes().getSubjectId(), SessionUtils.getUserId(WeldaTraApplication.getAppContext()), SessionUtils.getOrganizationId(WeldaTraApplication.getAppContext()),
                !isChannelFollowed, false, event));

    }

    /**
     * Sets the label to the count after the toggle: a following card at 10 shows 9, and a card
     * that is not following at 10 shows 11. It then calls toggleFollow with a null view, which
     * applies the same change to the card's stored flag and count.
     */
    public void updateFollowerCount(ChannelFollowCard channelFollowCarditem, TextView textView) {
        if (channelFollowCarditem.isFollowing()) {
            textView.setText(textView.getContext().getResources().getQuantityString(R.plurals.follower
                    , channelFollowCarditem.getFollowerCount() - 1, channelFollowCarditem.getFollowerCount() - 1));
        } else {
            textView.setText(textView.getContext().getResources().getQuantityString(R.plurals.follower
                    , channelFollowCarditem.getFollowerCount() + 1, channelFollowCarditem.getFollowerCount() + 1));
        }
        toggleFollow(null, channelFollowCarditem);
    }

    public Activity getActivity() {

        return activity;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getProfileId() {
        return profileId;
    }

    /**
     * Blurs the drawable, saves it under the feed item id and stores the returned file path as the
     * feed's background image URI.
     */
    private void saveBlurredBackground(Drawable drawable, Feed feed){
        String filePath = ViewUtils.blurAndSave(activity, drawable, feed.getFeedItemId());
        feed.getAttributes().setBackgroundImageUri(filePath);
    }

    /**
     * Opens the feed first, then adds tracking by type: a play event for welcome videos and
     * position tracking for image content.
     */
    private void trackFeedOpen(String source, int position, Feed feed){
        openFeed(source, position, feed);
        if (StringUtils.equalsIgnoreCase(feed.getType(), "welcome_video")) {
            Analytics.trackEvent("ADV:WelcomeVideo:Play:tap");
        } else if (StringUtils.equalsIgnoreCase(feed.getType(), "content_image")) {
            FeedItemBinder.trackImagePosition(feed, position);
        }
    }

    /**
     * Does nothing without an activity. Archived posts send a not-published event on the EventBus.
     * Drafts in progress reopen the submit screen with their content type and attributes. Other
     * posts need connectivity and a FEED_ACTIONS dispatch before the view is recorded and the feed
     * opens.
     */
    public void onFeedClick(View view, Feed feed, int position) {

        if (activity == null) {
            return;
        }
        ViewUtils.hideSoftKeyboard(activity);

        String state = feed.getAttributes().getPublicationState();
        if (StringUtils.equals("archived", state)) {
            EventBus.getDefault().post(new PostNotPublishedEvent(R.string.post_has_been_archived));
        } else if (StringUtils.equals("draft_in_progress", state)) {
            Intent intent = new Intent(activity, SubmitContentActivity.class);
            intent.putExtra("submit_content_type", feed.getAttributes().getContentType());
            intent.putExtra("submit_content_attributes", feed.getAttributes());
            activity.startActivity(intent);
        } else if (UrlUtils.checkConnectivity(activity, true, false)) {
            // The dispatch check comes before the view is recorded, so a rejected tap records
            // nothing.
            if (eventQueue.canDispatch(EventQueue.FEED_ACTIONS)) {
                //Loggedin user, track the view of contentcard
                cacheManager.recordFeedView(feed.getAttributes().getId());
                // The source names where the tap came from: MainActivity's current screen,
                // channel, deep link, or empty for other activities.
                String source;
                if (activity instanceof MainActivity) {
                    source = ((MainActivity) activity).getCurrentScreenName();
                } else if (activity instanceof ChannelFeedActivity) {
                    source = "channel";
                } else if (activity instanceof DeepLinkingActivity) {
                    source = "DEEPLINK_VIEW";
                } else {
                    source = "";
                }
                // Notes open at once, with no background image.
                if (feed.getAttributes().getContentType() == SubmitContentType.NOTE) {
                    openFeed(source, position, feed);
                } else if (view != null && view.getVisibility() == View.VISIBLE) {
                    Drawable drawable = ((ImageView) view).getDrawable();
                    String eventSource = source;
                    disposables.add(Completable.fromAction(() -> saveBlurredBackground(drawable, feed)).subscribeOn(Schedulers.io()).subscribe(() ->
                            trackFeedOpen(eventSource, position, feed), throwable -> {
                        Timber.e(throwable);
                        trackFeedOpen(eventSource, position, feed);
                    }));
                } else {
                    openFeed(source, position, feed);
                }
            }
        }
    }

    /**
     * Opens the submitter's profile only for submitted items with a non-blank submitter id, and
     * other taps are ignored. position arrives as a string and is tracked as given.
     */
    public void onAvatarClick(View view, Feed feedItem, String position) {
        // This local hides the field, which is why the location parameter below reads
        // this.sourceType explicitly.
        String sourceType = feedItem.getSourceType();
        if (StringUtils.equals("submitted", sourceType) && StringUtils.isNotBlank(feedItem.getAttributes().getSubmitterId())) {
            Intent intent = UserProfileActivity.newIntent(WeldaTraApplication.getAppContext(),
                    feedItem.getAttributes().getSubmitterId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            Analytics.builder().withParam("location", this.sourceType)
                    .withParam("content_id", feedItem.getId())
                    .withParam("feed_item_id", feedItem.getFeedItemId())
                    .withParam("profile_id", feedItem.getAttributes().getSubmitterId())
                    .withParam("position", position)
                    .track("ADV:ContentCard:Avatar:tap");
        }
    }


    /**
     * Message cards branch on their publication state. Archived posts send the not-published
     * event, drafts go through onFeedClick, and the rest open the single-item deep link screen
     * with this handler's source. Other card types go straight to onFeedClick.
     */
    public void onCardClick(View view, Feed feed, int position) {
        if (StringUtils.equals("content_message", feed.getType())) {
            String state = feed.getAttributes().getPublicationState();
            if (StringUtils.equals("archived", state)) {
                EventBus.getDefault().post(new PostNotPublishedEvent(R.string.post_has_been_archived));
            } else if (StringUtils.equals("draft_in_progress", state)) {
                onFeedClick(view, feed, position);
            } else {
                getActivity().startActivity(DeepLinkingSingleFeedItemActivity.createIntent(getActivity(), feed, sourceType));
            }
        } else {
            onFeedClick(view, feed, position);
        }
    }

    /**
     * Chooses the adapter source. When listType is not DEFAULT and the source equals the profile
     * list key, RECENT maps to recent_activity and BOOKMARK to bookmarks; otherwise the handler's
     * source stays. Example: BOOKMARK on the profile list navigates with bookmarks and tracks
     * personal_profile_bookmark.
     */
    private void openFeed(String source, int position, Feed feed) {
        String adapterSource = this.sourceType;
        if (listType != FeedConstants.Kind.DEFAULT && StringUtils.equalsIgnoreCase(adapterSource, Analytics.profileListKey(profileId))) {

            if (listType == FeedConstants.Kind.RECENT) {
                adapterSource = "recent_activity";
            } else if (listType == FeedConstants.Kind.BOOKMARK) {
                adapterSource = "bookmarks";
            } else {
                adapterSource = this.sourceType;
            }
        }


        // Analytics and the viewed mark happen only when the navigator reports that it navigated.
        if (FeedNavigator.navigateToFeed(activity, source, position, feed, channelId, feed.getIsCurrentlyFeatured(), profileId, adapterSource)) {

            // default eventSource to the handler's source type
            String eventSource = this.sourceType;
            // modify eventSource if the adapter source differs from the handler's source type

            if (!StringUtils.equalsIgnoreCase(adapterSource, eventSource)) {
                if (StringUtils.equalsIgnoreCase(adapterSource, "recent_activity")) {
                    eventSource = Analytics.recentActivityKey(profileId);
                } else if (StringUtils.equalsIgnoreCase(adapterSource, "bookmarks")) {
                    eventSource = "personal_profile_bookmark";
                }
            }

            Analytics.trackEvent(new AnalyticsEvent(eventSource,
                    "ADV:ContentCard:tap",
                    feed.getId(),
                    feed.getFeedItemId(),
                    channelId,
                    null,
                    String.valueOf(position),
                    profileId,
                    feed.isFeatured()));

            // Only unviewed, published items queue a MarkViewedJob, which carries the session
            // token, user id, feed id and the feed as JSON.
            if (!feed.getAttributes().getIsViewed() && StringUtils.equals(feed.getAttributes().getPublicationState(), "published")) {
                apiJobManager.getJobManager().addJobInBackground(new MarkViewedJob(SessionUtils.getSessionToken(),
                        SessionUtils.getUserId(activity),
                        feed.getId(),
                        JsonUtils.toJson(feed))
                );
            }
        }
    }

    /**
     * The returned listener launches the button's action, passing the navigation title when it is
     * a navigation action. It then merges the button's tracking context into params and tracks the
     * tap at its position. requireNonNull throws for a navigation action without navigation.
     * params is changed in place, so keys from earlier taps stay in the map.
     */
    public OnButtonClickListener<ApiButtonModel> createButtonListener(View view, Map<String, String> params) {
        return (item, position) -> {
            if (item.getAction() != null && EventQueue.getInstance().canDispatch(EventQueue.FEED_ACTIONS)) {
                ActionLauncher.launch(view.getContext(), item.getAction(),
                        item.getAction().isNavigationAction() ? Objects.requireNonNull(item.getAction().navigation).title : null);
                params.putAll((Map) item.getTrackingContext());
                AnalyticsTracker.trackAtPosition(position, params, "ADV:AssistantExplore:Service:tap");
            }
        };
    }

    /**
     * Returns null when the feed, its attributes or its action are missing, so callers get no
     * listener. The returned listener checks the FEED_ACTIONS queue, launches the action and
     * tracks a view-all event: integrations for the channel source, commands for any other source.
     * source must not be null, because contentEquals is called with it.
     */
    public View.OnClickListener createActionClickListener(Feed feed, Map<String, String> trackingContext, String source) {
        if (feed == null || feed.getAttributes() == null || feed.getAttributes().getAction() == null) {
            return null;
        }

        return v -> {
            if (EventQueue.getInstance().canDispatch(EventQueue.FEED_ACTIONS)) {
                if (feed != null && feed.getAttributes() != null && feed.getAttributes().getAction() != null) {
                    ActionLauncher.launch(v.getContext(), feed.getAttributes().getAction(), "");
                } else {
                    Intent channelsIntent = DeeplinkHandler.createDeeplinkIntent(v.getContext(), Uri.parse(DeepLinkUtils.buildDeepLink(String.valueOf(FeedConstants.Tab.EXPLORE.ordinal()))));
                    v.getContext().startActivity(channelsIntent);
                }
                String viewAllEvent = "channel".contentEquals(source) ?
                        "ADV:Assistant:ViewAllIntegrations:tap" :
                        "ADV:Assistant:ViewAllCommands:tap";

                Analytics.builder().withParams(trackingContext).track(viewAllEvent);
            }
        };
    }
}
