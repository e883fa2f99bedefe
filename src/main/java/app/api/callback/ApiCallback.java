package app.api.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The error side of an API call. Volley's error arrives at {@link #onErrorResponse(VolleyError)}
 * and goes to one handler by kind; each handler's default passes it on:
 * no response: onNetworkError → onRetryableError → onError;
 * 5xx: onServerError → onRetryableError → onError;
 * 401/403: onAuthError → onErrorResponse;
 * other 4xx: onErrorResponse → onRequestError → onApiError → onFailure;
 * anything else (a response that couldn't be read): onException → onError.
 * Override the ones a screen cares about.
 */
public class ApiCallback implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        onError(error);
    }

    public void onError(VolleyError volleyError) {
        ApiError error = ApiError.from(volleyError);
        if (error.isNetworkError()) {
            onNetworkError(error);
        } else if (error.statusCode == 401 || error.statusCode == 403) {
            onAuthError(error);
        } else if (error.statusCode >= 500) {
            onServerError(error);
        } else if (error.statusCode >= 400) {
            onErrorResponse(error);
        } else {
            onException(error);
        }
    }

    public void onError(ApiError error) {
    }

    public void onNetworkError(ApiError error) {
        onRetryableError(error);
    }

    public void onServerError(ApiError error) {
        onRetryableError(error);
    }

    public void onRetryableError(ApiError error) {
        onError(error);
    }

    public void onAuthError(ApiError error) {
        onErrorResponse(error);
    }

    public void onErrorResponse(ApiError error) {
        onRequestError(error);
    }

    public void onRequestError(ApiError error) {
        onApiError(error);
    }

    public void onApiError(ApiError error) {
        onFailure(error);
    }

    public void onFailure(ApiError error) {
    }

    public void onException(ApiError error) {
        onError(error);
    }
}
