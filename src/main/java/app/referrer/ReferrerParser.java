package app.referrer;

import app.net.util.DeepLinkUtils;

/** Reads the install referrer's link as an app route; "" when it leads nowhere in the app. */
public class ReferrerParser {
    public String toRoute(String referrerUrl) {
        return referrerUrl == null ? "" : DeepLinkUtils.toRoute(referrerUrl);
    }
}
