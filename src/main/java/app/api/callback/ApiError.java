package app.api.callback;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * A failed API call: the HTTP status (0 when no response came), a code for the screens (the status,
 * or {@link #NO_CONNECTION} / {@link #TIMEOUT} when no response came), and the body's "errors".
 */
public class ApiError extends Exception {
    public static final int NO_CONNECTION = 1000;
    public static final int TIMEOUT = 1001;
    public static final int NOT_FOUND = 1002;

    public final int statusCode;
    public final int code;
    private List<Error> errors = Collections.emptyList();

    public ApiError(String message, int statusCode) {
        this(message, statusCode, statusCode);
    }

    public ApiError(String message, int statusCode, int code) {
        super(message);
        this.statusCode = statusCode;
        this.code = code;
    }

    /** Reads Volley's error: status, message and the JSON body's "errors" list. */
    public static ApiError from(VolleyError volleyError) {
        if (volleyError instanceof ApiVolleyError) return ((ApiVolleyError) volleyError).apiError;
        NetworkResponse response = volleyError.networkResponse;
        if (response == null) {
            int code = volleyError instanceof TimeoutError ? TIMEOUT : NO_CONNECTION;
            return new ApiError(volleyError.getMessage(), 0, code);
        }
        String body = response.data == null ? "" : new String(response.data, StandardCharsets.UTF_8);
        ApiError error = new ApiError(body, response.statusCode);
        try {
            Body parsed = new Gson().fromJson(body, Body.class);
            if (parsed != null && parsed.errors != null) error.errors = parsed.errors;
        } catch (RuntimeException ignored) {
            // not a JSON error body
        }
        return error;
    }

    public int getCode() {
        return code;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** True when no response came (no connection or a timeout). */
    public boolean isNetworkError() {
        return statusCode == 0;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public List<Error> getErrors() {
        return errors;
    }

    @Override
    public String getLocalizedMessage() {
        if (hasErrors() && errors.get(0).getTitle() != null) return errors.get(0).getTitle();
        return super.getLocalizedMessage();
    }

    /** One entry of the body's "errors". */
    public static class Error {
        @SerializedName("code")
        private String code;
        @SerializedName("title")
        private String title;
        @SerializedName("detail")
        private String detail;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }

    static class Body {
        List<Error> errors;
    }

    /** Carries an ApiError through Volley's error listener. */
    public static class ApiVolleyError extends VolleyError {
        final ApiError apiError;

        public ApiVolleyError(ApiError apiError) {
            super(apiError.getMessage());
            this.apiError = apiError;
        }
    }
}
