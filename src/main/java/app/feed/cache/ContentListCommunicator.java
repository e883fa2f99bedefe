/*
 * Each list is a relative path "api/v1/users/<userId>/<list>" with optional page and filter query
 * parameters, sent through RemoteApi.get. The API's success and error callbacks become a Single
 * that yields the response's feed items. The public methods differ only in the list segment, whose
 * user id is used and which filter key applies.
 */
package app.feed.cache;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;

import android.net.Uri;

import java.util.List;

import javax.inject.Inject;

import app.SessionUtils;
import app.remote.api.RemoteApi;
import io.reactivex.Single;

/**
 * The content lists from the backend, one page at a time: a member's recent items and bookmarks,
 * and the signed-in member's submissions of a kind and search results for a content id.
 */
public class ContentListCommunicator {
    final RemoteApi api;

    @Inject
    public ContentListCommunicator(RemoteApi api) {
        this.api = api;
    }

    /**
     * A null pageNumber drops "page", and a null value drops the filter, so key is ignored then.
     * For example, ("7", "bookmark", "2", "channel_id", "c1") gives
     * "api/v1/users/7/bookmark?page=2&channel_id=c1".
     */
    Single<List<Feed>> fetch(String userId, String list, String pageNumber, String key, String value) {
        Uri.Builder path = Uri.parse("api/v1/users/" + userId + "/" + list).buildUpon();
        if (pageNumber != null) path.appendQueryParameter("page", pageNumber);
        if (value != null) path.appendQueryParameter(key, value);
        // Single.create runs the request on each subscription, not when fetch is called, and maps
        // the response to its feed item list.
        return Single.<FeedResponse>create(emitter -> api.get(path.build().toString(), FeedResponse.class, emitter::onSuccess, emitter::onError))
                .map(FeedResponse::getFeedItems);
    }

    public Single<List<Feed>> fetchSubmissions(String kind, String pageNumber) {
        return fetch(SessionUtils.getUserId(), "submission_summary", pageNumber, "kind", kind);
    }

    public Single<List<Feed>> fetchRecent(String userId, String pageNumber) {
        return fetch(userId, "recent", pageNumber, null, null);
    }

    public Single<List<Feed>> fetchBookmarks(String userId, String pageNumber, String channelId) {
        return fetch(userId, "bookmark", pageNumber, "channel_id", channelId);
    }

    public Single<List<Feed>> fetchSearchResults(String contentId, String pageNumber) {
        return fetch(SessionUtils.getUserId(), "search_view_all", pageNumber, "content_id", contentId);
    }
}
