package app.api.base;

import com.android.volley.Request;

/** A backend request that its caller may cancel (a page load, an upload step). */
public class RequestHandle<T> {
    private final Request<T> request;

    public RequestHandle(Request<T> request) {
        this.request = request;
    }

    public void cancel() {
        request.cancel();
    }

    /** Cancels the handle's request; a null handle (nothing requested yet) is skipped. */
    public static void cancel(RequestHandle<?> handle) {
        if (handle != null) {
            handle.cancel();
        }
    }
}
