/*
 * Builds one parameter map from a resolved link and the channel it arrived through, then records
 * it as a single event with a fixed name.
 */
package app.analytics.tracking;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.analytics.Analytics;
import app.net.util.ResolvedLink;

/** Records that a link was opened from an email or a push notification. */
public final class DeeplinkTracker {
    public enum Source { EMAIL, PUSH_NOTIFICATION }

    private DeeplinkTracker() {
    }

    public static void track(ResolvedLink link, Source source) {
        Map<String, Object> params = new HashMap<>();
        // The enum name is lowercased with Locale.ROOT, so PUSH_NOTIFICATION becomes
        // push_notification on every device, whatever its language.
        params.put("source", source.name().toLowerCase(Locale.ROOT));
        params.put("deeplink_type", link.getType().route);
        params.put("target_id", link.getTargetId());
        params.put("program_id", link.getProgramId());
        Analytics.builder().withParams(params).track("ADV:Deeplink:open");
    }
}
