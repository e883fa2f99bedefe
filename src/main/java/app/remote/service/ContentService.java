package app.remote.service;

import com.android.volley.Response;
import com.android.volley.Request;
import com.weldatra.advodroid.api.model.ImageUploadUrlResponse;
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

    /** One upload address (and the public address the file gets) per local path, in order. */
    public Request<ImageUploadUrlResponse> fetchUploadUrls(java.util.List<String> paths,
                                                           Response.Listener<ImageUploadUrlResponse> listener, ApiCallback callback) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String path : paths) names.add(new java.io.File(path).getName());
        return api.post("api/v1/programs/" + api.resolveProgramId(app.SessionUtils.getProgramId()) + "/upload_urls",
                java.util.Collections.singletonMap("paths", names), ImageUploadUrlResponse.class, listener, callback);
    }
}
