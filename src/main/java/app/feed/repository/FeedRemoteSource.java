/*
 * Turns the app's callback-style feed and submission requests into RxJava Singles. Each observe
 * method returns a cold Single.create whose subscribe hook runs one private request method, so
 * every subscription sends a new request. That method reads the auth token and program id from
 * SessionUtils at that moment, hands a success listener and an ApiCallback to feedService or
 * feedApi, and routes the two outcomes to onSuccess and onError. fetchFeedResponse differs: it
 * returns feedService's own Single unchanged. settings only supplies the default channel id that
 * sets a flag on the channel search request.
 */
package app.feed.repository;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.SubmitSummaryResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.gejc.android.googleplay.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.SessionUtils;
import app.api.callback.ApiCallback;
import app.remote.service.ContentService;
import app.remote.service.FeedRepository;
import app.remote.service.UserActionService;

import app.assistant.ProgramSession;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

/**
 * 远程数据源：封装 Volley 请求，对上提供 RxJava 化 API
 * 说明：
 * - 使用 SingleEmitter 将回调转换为响应式流，便于与仓库层组合
 * - 网络错误通过 onError 透传
 */
@Singleton
public class FeedRemoteSource {
    public final FeedRepository feedService; // 远程 Feed 服务
    public final UserActionService channelService;
    public final ContentService feedApi;
    /**
     * Read only for getDefaultChannelId, once per channel search request.
     */
    public final ProgramSession settings;

    @Inject
    public FeedRemoteSource(FeedRepository feedService, UserActionService channelService, ContentService feedApi, ProgramSession settings) {
        this.feedService = feedService;
        this.channelService = channelService;
        this.feedApi = feedApi;
        this.settings = settings;
    }


    /**
     * Lists the feeds of one channel, passing refresh to the service untouched. Both callbacks
     * check isDisposed first, so a response that arrives after the subscriber has disposed is
     * dropped instead of being emitted into a finished Single.
     */
    private void requestFeeds(String channelId, boolean refresh, SingleEmitter<List<Feed>> emitter) {
        try {
            feedService.getFeeds(
                    channelId,
                    SessionUtils.getAuthToken(WeldaTraApplication.getInstance()),
                    SessionUtils.getProgramId(),
                    refresh,
                    response -> {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onSuccess(response.getFeedItems());
                        }
                    },
                    new ApiCallback() {
                        @Override
                        public void onError(VolleyError volleyError) {
                            // The base ApiCallback handling runs before the error reaches the
                            // stream.
                            super.onError(volleyError);
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(volleyError);
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches anything thrown while the request is being built, such as by the token or
            // program id lookup, and reports it as a stream error rather than letting it escape
            // the subscribe hook.
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }

    private void requestChannelFeeds(String source, String query, String channelId, String filter, SingleEmitter<List<Feed>> emitter) {
        try {
            // The pixel size of the default_phone_width dimension is read on each subscription and
            // sent as a decimal string, so a size of 1080 is sent as "1080".
            int defaultWidth = WeldaTraApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.default_phone_width);
            // Besides the raw arguments the service gets a fixed "20" string and two derived
            // flags: the first is true only when filter equals "featured", the second only when
            // channelId equals the default channel id. StringUtils.equals accepts nulls and treats
            // two nulls as equal, so a null channelId with no default channel set still yields
            // true.
            feedService.getChannelFeeds(
                    SessionUtils.getAuthToken(WeldaTraApplication.getInstance()),
                    SessionUtils.getProgramId(),
                    source,
                    query,
                    channelId,
                    filter,
                    "20",
                    StringUtils.equals(filter, "featured"),
                    StringUtils.equals(channelId, settings.getDefaultChannelId()),
                    Integer.toString(defaultWidth),
                    response -> {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onSuccess(response.getFeedItems());
                        }
                    },
                    new ApiCallback() {
                        @Override
                        public void onError(VolleyError volleyError) {
                            super.onError(volleyError);
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(volleyError);
                            }
                        }
                    });
        } catch (Exception e) {
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }

    /**
     * Fetches the submission feeds for a channel. It has no try/catch, so an exception thrown
     * while building the request escapes into Single.create, which delivers it to the subscriber
     * as an error.
     */
    private void requestFeedsByTag(String channelId, final SingleEmitter<List<Feed>> emitter) {
        feedApi.getSubmissionFeeds(
                SessionUtils.getAuthToken(WeldaTraApplication.getInstance()),
                channelId,
                SessionUtils.getProgramId(),
                new Response.Listener<FeedResponse>() {
                    @Override
                    public void onResponse(FeedResponse response) {
                        emitter.onSuccess(response.getFeedItems());
                    }
                },
                new ApiCallback() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(volleyError);
                        }
                    }
                } );
    }

    /**
     * Requests activity feeds with a null argument, a fixed "4" string and the device width
     * string. Both branches of the listener end in onSuccess, so an empty response yields an empty
     * list rather than an error.
     */
    private void requestFeedsWithLimit(String channelId, int deviceWidthPixels, final SingleEmitter<List<Feed>> emitter) {
        feedApi.getActivityFeeds(
                SessionUtils.getAuthToken(WeldaTraApplication.getInstance()),
                channelId,
                SessionUtils.getProgramId(),
                null,
                String.valueOf(4),
                Integer.toString(deviceWidthPixels),
                new Response.Listener<FeedResponse>() {
                    @Override
                    public void onResponse(FeedResponse response) {
                        if (!response.getFeedItems().isEmpty()) {
                            emitter.onSuccess(response.getFeedItems());
                        } else {
                            emitter.onSuccess(Collections.<Feed>emptyList());
                        }
                    }
                },
                new ApiCallback() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(volleyError);
                        }
                    }
                });
    }

    /**
     * Emits the whole summary response. Splitting it into drafts, published, pending, archived and
     * scheduled lists is left to the caller.
     */
    private void requestSubmissionSummary(final SingleEmitter<SubmitSummaryResponse> emitter) {
        feedApi.getSubmitSummary(
                SessionUtils.getAuthToken(WeldaTraApplication.getInstance()),
                SessionUtils.getProgramId(),
                new Response.Listener<SubmitSummaryResponse>() {
                    @Override
                    public void onResponse(SubmitSummaryResponse response) {
                        emitter.onSuccess(response);
                    }
                },
                new ApiCallback() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        super.onError(volleyError);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(volleyError);
                        }
                    }
                });
    }

    /**
     * Cold Single: nothing is sent until subscription, and each subscriber triggers its own
     * request with its own disposal check.
     */
    public Single<List<Feed>> observeFeeds(String channelId, boolean refresh) {
        return Single.create(emitter -> requestFeeds(channelId, refresh, emitter));
    }

    public Single<List<Feed>> observeChannelFeedsSearch(String source, String query, String channelId, String filter) {
        return Single.create(emitter -> requestChannelFeeds(source, query, channelId, filter, emitter));
    }

    public Single<List<Feed>> observeFeedsByTag(String channelId) {
        return Single.create(emitter -> requestFeedsByTag(channelId, emitter));
    }

    /**
     * Returned as is, without callback bridging, so its threading and error behaviour are whatever
     * feedService.getFeedPage provides.
     */
    public Single<FeedResponse> fetchFeedResponse(int page) {
        return feedService.getFeedPage(page);
    }

    public Single<List<Feed>> observeFeedsWithLimit(String channelId) {
        // The width is read once, when the Single is built rather than when it is subscribed, so
        // every subscription of the same Single sends the same value.
        int deviceWidth = WeldaTraApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.default_phone_width);
        return Single.create(emitter -> requestFeedsWithLimit(channelId, deviceWidth, emitter));
    }

    public Single<SubmitSummaryResponse> observeSubmissionSummary() {
        return Single.create(emitter -> requestSubmissionSummary(emitter));
    }
}
