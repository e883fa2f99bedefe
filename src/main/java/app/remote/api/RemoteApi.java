/*
 * Builds request URLs from the stored environment URL and queues JSON requests on a Volley queue
 * that keeps no disk cache. Service classes call get, post, put or delete, which all go through
 * send; add queues a request the caller built itself. Each GsonRequest reads the session token
 * when its headers are asked for, sends its body as UTF-8, and parses the response text with the
 * shared Gson into the caller's Type before handing it to the listener.
 */
package app.remote.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.SessionUtils;
import app.preferences.AppPreferences;

/**
 * Sends the app's JSON requests (Volley, Gson) to the backend whose base URL is the environment
 * setting ({@link AppPreferences#getEnvironmentUrl()}); the session token goes in the
 * Authorization header. Responses arrive on the main thread.
 */
public class RemoteApi {
    private final RequestQueue queue;
    private final Gson gson = new Gson();

    public RemoteApi(Context context) {
        // NoCache keeps no responses, and starting the queue here gives each RemoteApi its own
        // dispatcher threads.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public String getApiBaseUrl() {
        String base = AppPreferences.getEnvironmentUrl();
        return base.endsWith("/") ? base : base + "/";
    }

    /** The base of an API version, e.g. {@code <env>/api/v3/}; every program is served from the environment's host. */
    public String getApiBaseUrl(String version, String programId) {
        return getApiBaseUrl() + "api/" + version + "/";
    }

    /** Program ids come as they are stored; a null id resolves to "". */
    public String resolveProgramId(String programId) {
        // Surrounding spaces are trimmed, e.g. " 12 " becomes "12".
        return programId == null ? "" : programId.trim();
    }

    public Gson getGson() {
        return gson;
    }

    public <T> Request<T> get(String path, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        return send(Request.Method.GET, path, null, type, listener, errorListener);
    }

    public <T> Request<T> post(String path, Object body, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        return send(Request.Method.POST, path, body, type, listener, errorListener);
    }

    public <T> Request<T> put(String path, Object body, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        return send(Request.Method.PUT, path, body, type, listener, errorListener);
    }

    public <T> Request<T> delete(String path, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        return send(Request.Method.DELETE, path, null, type, listener, errorListener);
    }

    /** Queues a request the caller built (a file upload or download). */
    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }

    /** Queues one request; {@code path} is relative to the base URL unless it is a full URL. */
    public <T> Request<T> send(int method, String path, Object body, Type type,
                               Response.Listener<T> listener, Response.ErrorListener errorListener) {
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : getApiBaseUrl() + path;
        // A String body is sent unchanged as already-built JSON; any other object is serialised by
        // Gson, and null sends no body.
        String json = body == null ? null : (body instanceof String ? (String) body : gson.toJson(body));
        return queue.add(new GsonRequest<>(method, url, json, type, listener, errorListener));
    }

    final class GsonRequest<T> extends Request<T> {
        private final String body;
        private final Type type;
        private final Response.Listener<T> listener;

        GsonRequest(int method, String url, String body, Type type, Response.Listener<T> listener,
                    Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.body = body;
            this.type = type;
            this.listener = listener;
            // Turns off Volley's per-request cache as well.
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            // Read each time headers are built, so a request waiting in the queue picks up the
            // token current when it is sent.
            String token = SessionUtils.getSessionToken();
            if (token != null) headers.put("Authorization", "Bearer " + token);
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            // A response with no data becomes "", which the next step turns into a null result,
            // e.g. for an empty 204 reply.
            String text = new String(response.data == null ? new byte[0] : response.data, StandardCharsets.UTF_8);
            try {
                // With a null type the body is not parsed and the listener receives null.
                T value = type == null || text.isEmpty() ? null : gson.fromJson(text, type);
                return Response.success(value, HttpHeaderParser.parseCacheHeaders(response));
            } catch (JsonSyntaxException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // With no listener a successful response is dropped; failures still reach the error
            // listener.
            if (listener != null) listener.onResponse(response);
        }
    }
}
