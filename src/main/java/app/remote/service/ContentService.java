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

    /** links: one page of a feed item's reactions of a type, after the reaction lastId (null: the first page). */
    public app.api.base.RequestHandle<com.weldatra.advodroid.api.model.ReactionsResponse> getReactions(String sessionToken, String contentId,
            String timeZone, String type, String lastId, String pageSize,
            Response.Listener<com.weldatra.advodroid.api.model.ReactionsResponse> listener, ApiCallback callback) {
        String query = "?type=" + type + "&page_size=" + pageSize + (lastId == null ? "" : "&after=" + lastId);
        return new app.api.base.RequestHandle<>(api.get("api/v1/feed_items/" + contentId + "/reactions" + query,
                com.weldatra.advodroid.api.model.ReactionsResponse.class, listener, callback));
    }
}
