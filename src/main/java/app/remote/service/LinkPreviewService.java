package app.remote.service;

import android.net.Uri;

import com.android.volley.Response;
import com.weldatra.advodroid.api.model.LinkPreviewResponse;

import app.api.callback.ApiCallback;
import app.remote.api.RemoteApi;

/** Built from RemoteApi by RepositoryModule; its calls join as their callers do. */
public class LinkPreviewService {
    final RemoteApi api;

    public LinkPreviewService(RemoteApi api) {
        this.api = api;
    }

    /** The preview of a web page the user wants to post. */
    public void fetchLinkPreview(String sessionId, String programId, String url,
                                 Response.Listener<LinkPreviewResponse> listener, ApiCallback callback) {
        api.get("api/v1/programs/" + api.resolveProgramId(programId) + "/link_preview?url=" + Uri.encode(url),
                LinkPreviewResponse.class, listener, callback);
    }
}
