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


import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class DeepLinkUtils {
    /**
     * Only URLs without a programs/<digits> segment get program=<current program id> appended;
     * ".../programs/42/feed" is returned unchanged, while ".../feed" becomes
     * ".../feed?program=<id>".
     */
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

    /**
     * Appends each entry as key=value, without URL-encoding, after '?' or after '&' when a query
     * already exists, and keeps any fragment at the end; for example "a?x=1#f" with {y=2} gives
     * "a?x=1&y=2#f". A null map returns the URI as it is.
     */
    public static String appendQueryParams(String uri, final Map<String, String> params) {
        if (params == null) {
            return uri;
        }

        String[] frag = null;
        int queryPos = StringUtils.indexOf(uri, '?');
        int urlPos = StringUtils.indexOf(uri, '#');

        // Split off the fragment so the params are inserted before it
        if (queryPos < urlPos) {
            frag = StringUtils.split(uri, "#");
            uri = frag[0];
        }

        final StringBuilder query = new StringBuilder(uri);
        if (StringUtils.contains(uri, "?")) {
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
        // Drops the '&' after the last pair, or, when the map is empty, the '?' or '&' just added,
        // so an empty map adds nothing.
        query.deleteCharAt(query.length() - 1);
        // StringUtils.split drops empty pieces, so length > 1 means the fragment had text to put
        // back.
        if (frag != null && frag.length > 1) {
            query.append("#");
            query.append(frag[1]);
        }
        return query.toString();
    }

    public static final String[] SCHEMES = {"http", "https"};

    /**
     * True for http, https and scheme-less strings such as relative paths; openUrl hands any other
     * scheme to an outside app. The scheme comparison is case-sensitive.
     */
    public static boolean isSchemeAllowed(String url) {
        try {
            Uri uri = Uri.parse(url);
            return (StringUtils.isEmpty(uri.getScheme()) ||
                    Arrays.asList(SCHEMES).contains(uri.getScheme()));
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    public static boolean isOnboardingUrl(String url) {
        boolean isOnboarding = false;
        try {
            URL u = new URL(url);
            if (StringUtils.isEmpty(u.getPath()) || u.getPath().endsWith("/onboarding")) {
                isOnboarding = true;
            }
        } catch (MalformedURLException e) {
            Timber.e("Malformed Url :%s", url);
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
            // Matches from other apps' packages are ignored; only this app's components make the
            // link internal.
            if (StringUtils.equals(r.activityInfo.packageName, context.getPackageName())) {
                if (isSupportedLink(urlString)) {
                    return true;
                }

                ResolvedLink resolvedLink = parse(urlString);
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
    public static void closeEntity(HttpEntity entity) throws IOException {
        if (entity == null) return;
        // Only a streaming entity holds an open stream, so for other entities nothing is closed.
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
                // closeEntity declares only IOException, so any other caught exception is
                // unchecked and this cast cannot fail; it is rethrown unchanged.
                throw (RuntimeException) ex;
            }
        }
    }

    /**
     * Reads generic_html_template.html from assets and replaces every __EMBEDDED_TITLE__ and
     * __EMBEDDED_BODY__ placeholder literally; when the asset cannot be read it logs and returns
     * an empty string.
     */
    public static String loadHtmlTemplate(Context context, String embeddedTitle, String embeddedBody) {
        String theHtml = "";
        try (InputStream is = context.getAssets().open("generic_html_template.html")) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            theHtml = new String(buffer);
            theHtml = theHtml.replace("__EMBEDDED_TITLE__", embeddedTitle);
            theHtml = theHtml.replace("__EMBEDDED_BODY__", embeddedBody);
        } catch (IOException ex) {
            Timber.e(ex, "Failed to load html template");
        }
        return theHtml;
    }

    /**
     * Returns an empty string when url or param is empty or the URL has no query, but null when
     * there is a query without that parameter, so callers must handle both.
     */
    public static String getQueryParam(String url, String param) {
        if (StringUtils.isNotEmpty(url) && StringUtils.isNotEmpty(param)) {
            Uri myUri = Uri.parse(url);
            if (myUri != null && StringUtils.isNotEmpty(myUri.getQuery())) {
                String value = myUri.getQueryParameter(param);
                return value;
            }
        }
        return "";
    }

    public static void openDeeplink(Activity activity, String url) {
        // The intent from DeeplinkHandler.createNoTrackIntent targets the app's deeplink handler;
        // the URL travels as its data.
        Intent intent = DeeplinkHandler.createNoTrackIntent(activity);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Returns true when the link was handled here, whether by launching something or by showing a
     * toast, and false for http(s) or scheme-less links the app does not route, which the caller
     * then loads itself.
     */
    public static boolean openUrl(Activity activity, String linkUrl) {
        if (linkUrl.startsWith("intent://")) {
            Intent intent;
            try {
                intent = Intent.parseUri(linkUrl, Intent.URI_INTENT_SCHEME);
            } catch (Exception e) {
                return false;
            }

            // Adding CATEGORY_BROWSABLE and clearing the component on both the intent and its
            // selector means only activities that accept browsable links can receive it, never a
            // component named in the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            Intent selector = intent.getSelector();
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE);
                selector.setComponent(null);
            }

            // EXTRA_APPLICATION_ID tells a receiving browser which app sent the link.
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
            // Schemes other than http and https, such as mailto or tel, go to whichever app
            // resolves them, or a toast says none is installed; both outcomes count as handled.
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

    /** The scheme of the app's own links. */
    public static final String SCHEME = "sc";

    /** A link to a program's web host (http or https) rather than to a screen of the app. */
    public static boolean isHostLink(String url) {
        // Unlike isSchemeAllowed, this comparison ignores case; a null url is not a host link.
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** An {@code sc://} link whose route the app knows. */
    public static boolean isSupportedLink(String url) {
        // parse always returns a new ResolvedLink, so after the prefix check only the parsed type
        // decides the result.
        return url != null && url.startsWith(SCHEME + "://") && parse(url).getType() != ResolvedLink.DeeplinkType.ERROR;
    }

    public static boolean isDeepLink(Context context, String url) {
        return isSupportedLink(toRoute(url));
    }

    public static ResolvedLink parse(String route) {
        // A null route is parsed as an empty URI rather than failing.
        return new ResolvedLink(Uri.parse(route == null ? "" : route));
    }

    /**
     * The route of a link: an {@code sc://} link with its route name in lower case; a web link of
     * the form {@code https://host/sc/<route>/<id>?..} becomes {@code sc://<route>/<id>?..}.
     */
    public static String toRoute(String url) {
        Uri uri = Uri.parse(url);
        if (isHostLink(url)) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() < 2 || !SCHEME.equals(segments.get(0))) {
                return "";
            }
            Uri.Builder builder = new Uri.Builder().scheme(SCHEME).authority(segments.get(1).toLowerCase(Locale.ROOT));
            for (String segment : segments.subList(2, segments.size())) {
                builder.appendPath(segment);
            }
            return builder.encodedQuery(uri.getEncodedQuery()).build().toString();
        }
        if (!SCHEME.equals(uri.getScheme()) || uri.getHost() == null) {
            return "";
        }
        return uri.buildUpon().authority(uri.getHost().toLowerCase(Locale.ROOT)).build().toString();
    }

    public static String buildDeeplink(ResolvedLink.DeeplinkType type, Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder().scheme(SCHEME).authority(type.route);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    builder.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
        }
        return builder.build().toString();
    }

    /** A link to a tab of the main screen, by the tab's ordinal. */
    public static String buildDeepLink(String tab) {
        // tab is appended as the path without encoding.
        return SCHEME + "://" + ResolvedLink.DeeplinkType.TAB.route + "/" + tab;
    }

    public static String getSCLinkAssistant() {
        return SCHEME + "://" + ResolvedLink.DeeplinkType.ASSISTANT.route;
    }

    /** The program slug in a web link's path (its second segment, as in /(orgSlug)/(programSlug)/…), or null. */
    public static String getProgramSlug(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() >= 2 ? segments.get(1) : null;
    }

    /** The channel slug of a web link: its channel_slug parameter, else the path segment after "channels". */
    public static String getChannelSlug(Uri uri) {
        // Opaque URIs such as mailto: cannot hold query parameters, and getQueryParameter throws
        // on them, so it is only called on hierarchical ones; for "/o/p/channels/news" the path
        // fallback returns "news".
        String value = uri.isHierarchical() ? uri.getQueryParameter("channel_slug") : null;
        if (StringUtils.isNotEmpty(value)) {
            return value;
        }
        List<String> segments = uri.getPathSegments();
        int at = segments.indexOf("channels");
        return at >= 0 && at + 1 < segments.size() ? segments.get(at + 1) : null;
    }

    /** True when the link is on the program's host and under its root path. */
    public static boolean matchesProgramUri(com.weldatra.advodroid.model.Program program, Uri uri) {
        // The host comparison ignores case; a configured root path takes precedence over the root
        // URL's path, and an empty or missing root path matches any path on that host.
        if (program == null || program.getRootUrl() == null || uri.getHost() == null) return false;
        Uri root = Uri.parse(program.getRootUrl());
        String rootPath = program.getRootPath() != null ? program.getRootPath() : root.getPath();
        String path = uri.getPath() != null ? uri.getPath() : "";
        return uri.getHost().equalsIgnoreCase(root.getHost())
                && (rootPath == null || rootPath.isEmpty() || path.startsWith(rootPath));
    }
}
