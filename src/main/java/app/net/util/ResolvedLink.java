/*
 * Takes an app link apart once, when it is built: the host becomes a lower-cased route, the route
 * picks a screen type, and the first path segment becomes the target id. Query parameters are not
 * copied but read from the kept Uri on each call. The type is ERROR unless the scheme is exactly
 * "sc" and the route names a known screen.
 */
package app.net.util;

import android.net.Uri;

import java.util.Locale;

/**
 * An app link taken apart: {@code sc://<route>[/<target id>]?program=..&program_slug=..&target_slug=..&source=..&push_token=..}.
 * A link whose route the app does not know resolves to {@link DeeplinkType#ERROR}.
 */
public class ResolvedLink {
    /** The screens a link can lead to; each keeps the route name it has in a link. */
    public enum DeeplinkType {
        FEED("feed"), CHANNEL("channel"), CONTENT_LIST("contentlist"), EXPLORE("explore"), SEARCH("search"),
        ASSISTANT("assistant"), NOTIFICATIONS("notifications"), ACTIVITIES("activities"), PROFILE("profile"),
        COMMENTS("comments"), SUBMIT("submit"), RESOURCES("resources"), LOGIN("login"), TAB("tab"), ERROR("error");

        public final String route;

        DeeplinkType(String route) {
            this.route = route;
        }

        /**
         * Compares exactly, so the route must already be lower-cased, as the constructor does; an
         * unknown or null route falls through to ERROR.
         */
        public static DeeplinkType fromRoute(String route) {
            for (DeeplinkType type : values()) {
                if (type != ERROR && type.route.equals(route)) {
                    return type;
                }
            }
            return ERROR;
        }
    }

    private final Uri uri;
    private final DeeplinkType type;
    private final String route;
    private final String targetId;

    public ResolvedLink(Uri uri) {
        this.uri = uri;
        String host = uri.getHost();
        // A link without a host gets route "" and so type ERROR; Locale.ROOT keeps the
        // lower-casing the same whatever the device language.
        this.route = host == null ? "" : host.toLowerCase(Locale.ROOT);
        this.type = "sc".equals(uri.getScheme()) ? DeeplinkType.fromRoute(route) : DeeplinkType.ERROR;
        this.targetId = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
    }

    public DeeplinkType getType() { return type; }
    public String getRoute() { return route; }
    public String getTargetId() { return targetId; }
    public Uri getUri() { return uri; }
    /**
     * Opaque Uris cannot answer query lookups, so they give null here, as an absent parameter
     * does.
     */
    public String getParam(String name) { return uri.isHierarchical() ? uri.getQueryParameter(name) : null; }
    public String getProgramId() { return getParam("program"); }
    public String getProgramSlug() { return getParam("program_slug"); }
    public String getTargetSlug() { return getParam("target_slug"); }
    public String getSource() { return getParam("source"); }
    public String getPushToken() { return getParam("push_token"); }
}
