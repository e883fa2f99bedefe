/*
 * Supplies a shared OkHttpClient that adds a fixed user-agent to requests at network level, the
 * JSON media type, and the header maps for API calls with and without a session.
 */
package app.net.util;

import android.content.Context;

import com.weldatra.gejc.android.googleplay.R;

import app.api.interceptor.UserAgentInterceptor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class HeaderUtils {

    public static OkHttpClient client;
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    static {
        client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new UserAgentInterceptor("exampledroid/4.6.0 (flavor_inside-acme-news; release)"))
                .build();
    }

    /**
     * Adds the version header under the name from resources, the session token in the
     * Authorization value, and the default locale in both X-SC-Locale and Accept-Language, e.g.
     * "en_US" with an underscore.
     */
    public static Map<String, String> buildAuthHeaders(Context context, String authToken) {
        Map<String, String> map = new HashMap<>();
        map.put(context.getString(R.string.app_version_header), "Android/4.6.0");
        map.put("Authorization", "ExampleAuth sessionId=\"" + authToken + "\"");
        map.put("X-SC-Locale", Locale.getDefault().toString());
        map.put("Accept-Language", Locale.getDefault().toString());
        return map;
    }

    /**
     * Carries only the version header, for calls made without a session.
     */
    public static Map<String, String> buildHeaders(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put(context.getString(R.string.app_version_header), "Android/4.6.0");
        return map;
    }
}
