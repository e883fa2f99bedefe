/*
 * Opens the full content list behind a short list's see-all link. The click is dropped unless the
 * event queue allows a SEE_ALL dispatch. The short list type then picks the content list type and
 * list kind, the event is tracked, and ContentListActivity starts for the short list's profile.
 */
package app.ui.contentlist.eventhandling;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.contentlists.ContentListActivity;

import app.FeedConstants;
import app.analytics.Analytics;
import app.feed.card.ShortListCardModel;
import app.queue.EventQueue;

public class SeeAllClickHandler {
    public final CacheManager cacheManager;
    public final EventQueue eventQueue;
    /**
     * Sent as the analytics location, separate from the profile id that each click passes.
     */
    public final String profileId;


    public SeeAllClickHandler(CacheManager cacheManager, EventQueue eventQueue, String profileId) {
        this.cacheManager = cacheManager;
        this.eventQueue = eventQueue;
        this.profileId = profileId;
    }

    public final void startContentList(Context context, FeedConstants.ContentListType contentListType, FeedConstants.Kind listKindType, String profileId) {
        // The feed and channel arguments are null and the title is empty; only the list type,
        // profile and kind change between calls.
        Intent intent = ContentListActivity.buildKindIntent(context, null, null, contentListType, "", profileId, listKindType);
        context.startActivity(intent);
    }


    public void onSeeAllClicked(View view, ShortListCardModel shortListModel) {
        if (!eventQueue.canDispatch(EventQueue.SEE_ALL)) {
            return;
        }

        // This default event covers every case except bookmarks.
        String event = "ADV:RecentActivity:seeall";
        FeedConstants.ContentListType contentListType = null;
        FeedConstants.Kind kindType = null;
        switch (shortListModel.getShortListType()) {
            case RECENT:
                kindType = FeedConstants.Kind.RECENT;
                contentListType = FeedConstants.ContentListType.RECENT;
                break;

            case BOOKMARK:
                // Bookmarks leave kindType null, so the list opens with no kind.
                event = "ADV:Bookmarks:seeall";
                contentListType = FeedConstants.ContentListType.BOOKMARK;
                break;

            // All submission states share SUBMISSION_SUMMARY and differ only in their kind.
            case PUBLISHED:
                kindType = FeedConstants.Kind.PUBLISHED;
                contentListType = FeedConstants.ContentListType.SUBMISSION_SUMMARY;
                break;

            case PENDING:
                kindType = FeedConstants.Kind.PENDING;
                contentListType = FeedConstants.ContentListType.SUBMISSION_SUMMARY;
                break;

            case ARCHIVED:
                kindType = FeedConstants.Kind.ARCHIVED;
                contentListType = FeedConstants.ContentListType.SUBMISSION_SUMMARY;
                break;

            case SCHEDULED:
                kindType = FeedConstants.Kind.SCHEDULED;
                contentListType = FeedConstants.ContentListType.SUBMISSION_SUMMARY;
                break;

            case DRAFT:
                kindType = FeedConstants.Kind.DRAFT;
                contentListType = FeedConstants.ContentListType.SUBMISSION_SUMMARY;
                break;

            default:
                // Other short list types return before tracking, so nothing is logged or opened.
                return;
        }
        trackSeeAll(event, shortListModel.getProfileId());
        startContentList(view.getContext(), contentListType, kindType, shortListModel.getProfileId());
    }

    public final void trackSeeAll(String event, String profileId) {
        Analytics.builder().withParam("location", this.profileId)
                .withParam("profile_id", profileId)
                .track(event);
    }
}
