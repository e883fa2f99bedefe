package app.remote.service;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.weldatra.advodroid.api.model.LinkPreviewResponse;

import app.api.base.RequestHandle;
import app.api.callback.ApiCallback;
import app.remote.api.RemoteApi;

/** Built from RemoteApi by RepositoryModule; its calls join as their callers do. */
public class LinkPreviewService {
    final RemoteApi api;

    public LinkPreviewService(RemoteApi api) {
        this.api = api;
    }

    /** The preview of a web page the user wants to post. */
    public RequestHandle<LinkPreviewResponse> fetchLinkPreview(String sessionId, String programId, String url,
                                 Response.Listener<LinkPreviewResponse> listener, ApiCallback callback) {
        return new RequestHandle<>(api.get("api/v1/programs/" + api.resolveProgramId(programId) + "/link_preview?url=" + Uri.encode(url),
                LinkPreviewResponse.class, listener, callback));
    }

    /** Hears how far a file upload has got. */
    public interface ProgressListener {
        void onProgress(long bytesUploaded, long bytesTotal, boolean done);
    }

    /** PUTs a file's bytes to an upload address; the progress is told once the bytes are sent. */
    public Request<NetworkResponse> uploadFile(String url, java.io.File file, ProgressListener progress,
                                               Response.Listener<NetworkResponse> listener, ApiCallback callback) {
        return api.add(new Request<NetworkResponse>(Request.Method.PUT, url, callback) {
            @Override
            public String getBodyContentType() {
                return "application/octet-stream";
            }

            @Override
            public byte[] getBody() {
                try {
                    return java.nio.file.Files.readAllBytes(file.toPath());
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }

            @Override
            protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
                // Told on the network thread: a listener that throws (a cancelled job) ends the request in an error.
                progress.onProgress(file.length(), file.length(), true);
                return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(NetworkResponse response) {
                listener.onResponse(response);
            }
        });
    }

    /** One feed item (an article being edited reads its full body from it). */
    public void loadFeed(android.content.Context context, String feedId, Response.Listener<com.weldatra.advodroid.api.model.feed.Feed> listener, ApiCallback callback) {
        api.get("api/v1/feed_items/" + feedId, com.weldatra.advodroid.api.model.FeedResponse.class,
                (Response.Listener<com.weldatra.advodroid.api.model.FeedResponse>) response -> listener.onResponse(response.getFeedItems().get(0)), callback);
    }

    /** editor: the current program's stickers of a type. */
    public void getStickers(String type, Response.Listener<com.weldatra.advodroid.api.model.StickersResponse> listener, ApiCallback callback) {
        api.get("api/v1/programs/" + api.resolveProgramId(app.SessionUtils.getProgramId()) + "/stickers?type=" + type,
                com.weldatra.advodroid.api.model.StickersResponse.class, listener, callback);
    }
}
