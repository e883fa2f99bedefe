/*
 * Fetches a URL through Volley and writes the raw response body to a file, then hands that File to
 * the listener. parseNetworkResponse runs on Volley's network thread, creates any missing parent
 * folders and overwrites an existing file; an IOException there becomes a VolleyError for the
 * error listener, so deliverResponse only sees files that were written.
 */
package com.weldatra.advodroid.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldatra.advodroid.WeldaTraApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Downloads a URL into a file at the given path; the listener gets the file. */
public class FileRequest extends Request<File> {
    private final File file;
    private final Response.Listener<File> listener;

    public FileRequest(int method, String url, String path, Response.Listener<File> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.file = new File(path);
        this.listener = listener;
        // With caching off, each request reaches the network and the bytes are not kept in
        // Volley's cache.
        setShouldCache(false);
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), response.data);
            // A null cache entry: nothing of this response is stored for reuse.
            return Response.success(file, null);
        } catch (IOException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(File response) {
        listener.onResponse(response);
    }

    /** Sends it through the app's request queue. */
    public void enqueue() {
        WeldaTraApplication.getComponent().remoteApi().add(this);
    }
}
