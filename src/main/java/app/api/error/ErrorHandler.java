package app.api.error;

import com.android.volley.VolleyError;

import app.api.callback.ApiError;

/** Turns an error from a call's stream into the ApiError that the screen's handler reads. */
public class ErrorHandler {
    public interface Handler {
        void handle(ApiError error);
    }

    public void handleError(Throwable throwable, Handler handler) {
        handler.handle(throwable instanceof VolleyError ? ApiError.from((VolleyError) throwable)
                : new ApiError(String.valueOf(throwable.getMessage()), 1001));
    }
}
