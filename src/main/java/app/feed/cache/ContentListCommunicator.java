package app.feed.cache;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;

import android.net.Uri;

import java.util.List;

import javax.inject.Inject;

import app.SessionUtils;
import app.remote.api.RemoteApi;
import io.reactivex.Single;

/** The member's content lists from the backend, one page at a time. */
public class ContentListCommunicator {
    final RemoteApi api;

    @Inject
    public ContentListCommunicator(RemoteApi api) {
        this.api = api;
    }

    Single<List<Feed>> fetch(String list, String pageNumber, String channelId) {
        Uri.Builder path = Uri.parse("api/v1/users/" + SessionUtils.getUserId() + "/" + list).buildUpon();
        if (pageNumber != null) path.appendQueryParameter("page", pageNumber);
        if (channelId != null) path.appendQueryParameter("channel_id", channelId);
        return Single.<FeedResponse>create(emitter -> api.get(path.build().toString(), FeedResponse.class, emitter::onSuccess, emitter::onError))
                .map(FeedResponse::getFeedItems);
    }

    public Single<List<Feed>> fetchSubmissions(String authToken, String pageNumber) {
        return fetch("submission_summary", pageNumber, null);
    }

    public Single<List<Feed>> fetchRecent(String authToken, String pageNumber) {
        return fetch("recent", pageNumber, null);
    }

    public Single<List<Feed>> fetchBookmarks(String authToken, String pageNumber, String channelId) {
        return fetch("bookmark", pageNumber, channelId);
    }

    public Single<List<Feed>> fetchSearchResults(String authToken, String pageNumber) {
        return fetch("search_view_all", pageNumber, null);
    }
}
