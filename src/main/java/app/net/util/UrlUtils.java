/*
 * Static helpers for URL text and checks: lenient percent-decoding, form encoding, a blocking
 * reachability probe, a prefix test, an SDK-level check and the activity count of the app's front
 * task.
 */
package app.net.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class UrlUtils {
    /**
     * Matches a '%' not followed by two hex digits, such as the one in "50%off" but not the one in
     * "%20".
     */
    public static final Pattern percentPattern = Pattern.compile("%(?![0-9a-fA-F]{2})");
    /**
     * Matches every '+', which URLDecoder would otherwise turn into a space.
     */
    public static final Pattern plusPattern = Pattern.compile("\\+");

    /**
     * Example: "a+b%20c%zz" becomes "a%2Bb%20c%25zz" after escaping and decodes to "a+b c%zz",
     * instead of "a b c" or an exception. If decoding still fails, the string is returned as far
     * as it was processed.
     */
    public static String decodeUrl(String url, String tag) {
        if (StringUtils.isEmpty(url)) return "";

        try {
            // Escape stray '%' and literal '+' so they survive decoding
            url = percentPattern.matcher(url).replaceAll("%25");
            url = plusPattern.matcher(url).replaceAll("%2B");
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.tag(tag).e("Url decode failed");
        } catch (IllegalArgumentException e) {
            Timber.tag(tag).e("Url illegal argument failed");
        }

        return url;
    }

    /**
     * Form encoding, so "a b" gives "a+b"; empty or null input and any failure give an empty
     * string.
     */
    public static String encodeUrl(String str, String tag) {
        if (StringUtils.isEmpty(str)) return "";

        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            Timber.tag(tag).e(e, "Url encode failed: %s", str);
            return "";
        }
    }

    /**
     * Makes a blocking request with default method and timeouts, so on Android it must run off the
     * main thread; only status 200 counts, and a malformed URL is an IOException that gives false.
     */
    public static boolean isUrlReachable(String url) {
        URL urlObj;
        HttpURLConnection con = null;
        try {
            urlObj = new URL(url);
            con = (HttpURLConnection) urlObj.openConnection();
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (con != null) con.disconnect();
        }
    }

    /**
     * An empty or null prefix or url gives false instead of matching.
     */
    public static boolean hasPrefix(String prefix, String url) {
        if (StringUtils.isNotEmpty(prefix) && StringUtils.isNotEmpty(url)) {
            return url.startsWith(prefix);
        } else {
            return false;
        }
    }

    public static boolean isAtLeastM() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    /** How many activities the app's front task holds; 0 when the system does not say. */
    @SuppressWarnings("deprecation")
    public static int getStackSize() {
        android.app.ActivityManager manager = (android.app.ActivityManager) com.weldatra.advodroid.WeldaTraApplication
                .getAppContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // getRunningTasks is deprecated and may report only the caller's own tasks; asking for 1
        // returns at most the front task.
        java.util.List<android.app.ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? 0 : tasks.get(0).numActivities;
    }
}
