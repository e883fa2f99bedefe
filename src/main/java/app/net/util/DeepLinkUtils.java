package app.net.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Browser;
import android.widget.Toast;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.gejc.android.googleplay.R;

import app.SessionUtils;

import app.referrer.links.LinkResolver;
import app.referrer.links.ResolvedLink;

import k.a.a.b.e_2;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DeepLinkUtils {
    public static String addProgramParam(String urlStr) {
        String patternStr = "(?:programs\\/)([\\d]+)";

        boolean programIdFound = Pattern.compile(patternStr).matcher(urlStr).find();
        if (!programIdFound) {
            Map<String, String> params = new HashMap<>();
            params.put("program", SessionUtils.getProgramId());
            urlStr = appendQueryParams(urlStr, params);
        }
        return urlStr;
    }

    public static String appendQueryParams(String uri, final Map<String, String> params) {
        if (params == null) {
            return uri;
        }

        String[] frag = null;
        int queryPos = e_2.k(uri, '?');
        int urlPos = e_2.k(uri, '#');

        // Split off the fragment so the params are inserted before it
        if (queryPos < urlPos) {
            frag = e_2.z(uri, "#");
            uri = frag[0];
        }

        final StringBuilder query = new StringBuilder(uri);
        if (e_2.c(uri, "?")) {
            query.append("&");
        } else {
            query.append("?");
        }
        for (final String key : params.keySet()) {
            query.append(key)
                    .append("=")
                    .append(params.get(key))
                    .append("&");
        }
        query.deleteCharAt(query.length() - 1);
        if (frag != null && frag.length > 1) {
            query.append("#");
            query.append(frag[1]);
        }
        return query.toString();
    }

    public static final String[] SCHEMES = {"http", "https"};

    public static boolean isSchemeAllowed(String url) {
        try {
            Uri uri = Uri.parse(url);
            return (e_2.p(uri.getScheme()) ||
                    Arrays.asList(SCHEMES).contains(uri.getScheme()));
        } catch (Exception e) {
            l.a.a.b(e);
            return false;
        }
    }

    public static boolean isOnboardingUrl(String url) {
        boolean isOnboarding = false;
        try {
            URL u = new URL(url);
            if (e_2.p(u.getPath()) || u.getPath().endsWith("/onboarding")) {
                isOnboarding = true;
            }
        } catch (MalformedURLException e) {
            l.a.a.c("Malformed Url :%s", url);
        }

        return isOnboarding;
    }

    public static boolean canHandleExternally(Context context, String urlString) {
        // Onboarding urls are never handled as deeplinks
        if (isOnboardingUrl(urlString)) {
            return false;
        }

        if (urlString.startsWith("sc://")) {
            return true;
        }

        Uri uri = Uri.parse(urlString);

        Intent urlIntent = new Intent(android.content.Intent.ACTION_VIEW, uri);
        List<ResolveInfo> matchedActivities = context.getPackageManager()
                .queryIntentActivities(urlIntent, 0);

        for (ResolveInfo r : matchedActivities) {
            if (e_2.i(r.activityInfo.packageName, context.getPackageName())) {
                if (LinkResolver.isSupportedLink(urlString)) {
                    return true;
                }

                ResolvedLink resolvedLink = LinkResolver.resolve(urlString);
                if (resolvedLink != null && (resolvedLink.getType() != ResolvedLink.DeeplinkType.ERROR)) {
                    return true;
                }
                //else artifact is not supported in the app. fall back to browser app
            }
        }
        return false;
    }

    /**
     * Closes the content stream of a streaming entity.
     * IO failures are rethrown without being declared.
     *
     * @param entity the entity to close the content on, or {@code null}
     */
    @SneakyThrows
    public static void closeEntity(HttpEntity entity) {
        if (entity == null) return;
        if (entity.isStreaming()) {
            InputStream instream = entity.getContent();
            if (instream != null)
                instream.close();
        }
    }

    /**
     * Closes the content stream of a streaming entity, ignoring IO failures.
     *
     * @param entity the entity to close the content on, or {@code null}
     */
    public static void closeEntityQuietly(HttpEntity entity) {
        try {
            closeEntity(entity);
        } catch (Exception ex) {
            // only IO failures are ignored
            if (!(ex instanceof IOException)) {
                throw ex;
            }
        }
    }

    public static String loadHtmlTemplate(Context context, String embeddedTitle, String embeddedBody) {
        String theHtml = "";
        try {
            InputStream is = context.getAssets().open("generic_html_template.html");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            theHtml = new String(buffer);
            theHtml = theHtml.replace("__EMBEDDED_TITLE__", embeddedTitle);
            theHtml = theHtml.replace("__EMBEDDED_BODY__", embeddedBody);
        } catch (IOException ex) {
        }
        return theHtml;
    }

    public static String getQueryParam(String url, String param) {
        if (e_2.t(url) && e_2.t(param)) {
            Uri myUri = Uri.parse(url);
            if (myUri != null && e_2.t(myUri.getQuery())) {
                String value = myUri.getQueryParameter(param);
                return value;
            }
        }
        return "";
    }

    public static void openDeeplink(Activity activity, String url) {
        Intent intent = DeeplinkHandler.createNoTrackIntent(activity);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static boolean openUrl(Activity activity, String linkUrl) {
        if (linkUrl.startsWith("intent://")) {
            Intent intent;
            try {
                intent = Intent.parseUri(linkUrl, Intent.URI_INTENT_SCHEME);
            } catch (Exception e) {
                return false;
            }

            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            Intent selector = intent.getSelector();
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE);
                selector.setComponent(null);
            }

            intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                try {
                    Intent marketIntent = Intent.parseUri("market://details?id=" + intent.getPackage(), 0);
                    marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(marketIntent);
                } catch (Exception e) {
                    return false;
                }
            }

            return true;

        } else if (DeepLinkUtils.canHandleExternally(activity, linkUrl)) {
            DeepLinkUtils.openDeeplink(activity, linkUrl);
            return true;
        } else if (!DeepLinkUtils.isSchemeAllowed(linkUrl)) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(linkUrl));
            if (intent.resolveActivity(WeldaTraApplication.getInstance().getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(WeldaTraApplication.getInstance(),
                        WeldaTraApplication.getInstance().getString(R.string.application_not_installed),
                        Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        return false;
    }
}
