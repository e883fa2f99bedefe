package app.remote.service;

import com.android.volley.Response;
import com.weldatra.advodroid.api.model.SubmissionStatsResponse;

import app.api.callback.ApiCallback;
import app.remote.api.RemoteApi;

/** Built from RemoteApi by RepositoryModule; its calls join as their callers do. */
public class ContentService {
    final RemoteApi api;

    public ContentService(RemoteApi api) {
        this.api = api;
    }

    /** The user's submission stats in the program; the session id rides along as a query. */
    public void getSubmissionStats(String userId, String programId, String sessionId,
                                   Response.Listener<SubmissionStatsResponse> listener, ApiCallback callback) {
        api.get("api/v1/programs/" + api.resolveProgramId(programId) + "/users/" + userId + "/submission_stats",
                SubmissionStatsResponse.class, listener, callback);
    }
    // feed screens: the submissions and recent activity that FeedRemoteSource turns into Rx
    /** The feed items submitted to one channel (or tag) of the program. */
    public void getSubmissionFeeds(String accessToken, String channelId, String programId,
                                   Response.Listener<com.weldatra.advodroid.api.model.FeedResponse> listener, ApiCallback callback) {
        api.get("api/v1/programs/" + api.resolveProgramId(programId) + "/channels/" + channelId + "/submissions",
                com.weldatra.advodroid.api.model.FeedResponse.class, listener, callback);
    }

    /** A user's recent activity, at most perPage items, images sized for width. */
    public void getActivityFeeds(String accessToken, String userId, String programId, String olderThan, String perPage, String width,
                                 Response.Listener<com.weldatra.advodroid.api.model.FeedResponse> listener, ApiCallback callback) {
        android.net.Uri.Builder path = android.net.Uri.parse("api/v1/programs/" + api.resolveProgramId(programId) + "/users/" + userId + "/activity").buildUpon()
                .appendQueryParameter("per_page", perPage).appendQueryParameter("width", width);
        if (olderThan != null) path.appendQueryParameter("older_than", olderThan);
        api.get(path.build().toString(), com.weldatra.advodroid.api.model.FeedResponse.class, listener, callback);
    }

    /** The signed-in user's posts grouped by state (published, pending, drafts ...). */
    public void getSubmitSummary(String accessToken, String programId,
                                 Response.Listener<com.weldatra.advodroid.api.model.SubmitSummaryResponse> listener, ApiCallback callback) {
        api.get("api/v1/programs/" + api.resolveProgramId(programId) + "/users/" + app.SessionUtils.getUserId() + "/submit_summary",
                com.weldatra.advodroid.api.model.SubmitSummaryResponse.class, listener, callback);
    }

    /** links: one page of a feed item's reactions of a type, after the reaction lastId (null: the first page). */
    public app.api.base.RequestHandle<com.weldatra.advodroid.api.model.ReactionsResponse> getReactions(String sessionToken, String contentId,
            String timeZone, String type, String lastId, String pageSize,
            Response.Listener<com.weldatra.advodroid.api.model.ReactionsResponse> listener, ApiCallback callback) {
        String query = "?type=" + type + "&page_size=" + pageSize + (lastId == null ? "" : "&after=" + lastId);
        return new app.api.base.RequestHandle<>(api.get("api/v1/feed_items/" + contentId + "/reactions" + query,
                com.weldatra.advodroid.api.model.ReactionsResponse.class, listener, callback));
    }
}
