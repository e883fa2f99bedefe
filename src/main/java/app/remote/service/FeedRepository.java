package app.remote.service;

import app.remote.api.RemoteApi;

/** Built from RemoteApi by RepositoryModule; its calls join as their callers do. */
public class FeedRepository {
    final RemoteApi api;

    public FeedRepository(RemoteApi api) {
        this.api = api;
    }
    // feed screens: the program's and channels' feeds that FeedRemoteSource turns into Rx
    /** The program's feed, or one channel's when channelId is set. */
    public void getFeeds(String channelId, String accessToken, String programId, boolean refresh,
                         com.android.volley.Response.Listener<com.weldatra.advodroid.api.model.FeedResponse> listener, app.api.callback.ApiCallback callback) {
        android.net.Uri.Builder path = android.net.Uri.parse("api/v1/programs/" + api.resolveProgramId(programId) + "/feeds").buildUpon();
        if (channelId != null) path.appendQueryParameter("channel_id", channelId);
        if (refresh) path.appendQueryParameter("refresh", "true");
        api.get(path.build().toString(), com.weldatra.advodroid.api.model.FeedResponse.class, listener, callback);
    }

    /** One channel's feed (the program's when no channel is named), by source and query, filtered (featured ...), perPage items. */
    public void getChannelFeeds(String accessToken, String programId, String source, String query, String channelId, String filter,
                                String perPage, boolean featured, boolean defaultChannel, String width,
                                com.android.volley.Response.Listener<com.weldatra.advodroid.api.model.FeedResponse> listener, app.api.callback.ApiCallback callback) {
        android.net.Uri.Builder path = android.net.Uri.parse("api/v1/programs/" + api.resolveProgramId(programId) + (channelId != null ? "/channels/" + channelId : "") + "/feeds").buildUpon();
        if (source != null) path.appendQueryParameter("source", source);
        if (query != null) path.appendQueryParameter("q", query);
        if (filter != null) path.appendQueryParameter("filter", filter);
        path.appendQueryParameter("per_page", perPage);
        if (featured) path.appendQueryParameter("featured", "true");
        if (defaultChannel) path.appendQueryParameter("default", "true");
        api.get(path.build().toString(), com.weldatra.advodroid.api.model.FeedResponse.class, listener, callback);
    }

    /** One page of the program's feed. */
    public io.reactivex.Single<com.weldatra.advodroid.api.model.FeedResponse> getFeedPage(int page) {
        return io.reactivex.Single.create(emitter -> api.get("api/v1/programs/" + api.resolveProgramId(app.SessionUtils.getProgramId()) + "/feeds?page=" + page,
                com.weldatra.advodroid.api.model.FeedResponse.class, emitter::onSuccess, emitter::onError));
    }
}
