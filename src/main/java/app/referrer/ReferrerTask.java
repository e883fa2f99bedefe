package app.referrer;

import android.app.Activity;
import android.net.Uri;

import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

/**
 * Opens the link the app was installed from, the first time a link handler asks: the handler then
 * leaves the main screen to that link.
 */
public class ReferrerTask {
    private final ReferrerParser parser;
    private final ReferrerPrefs prefs;

    public ReferrerTask(ReferrerParser parser, ReferrerPrefs prefs) {
        this.parser = parser;
        this.prefs = prefs;
    }

    public Result check(Activity activity) {
        String route = parser.toRoute(prefs.takeCachedDeepLink());
        if (route.isEmpty()) {
            return new Result(false);
        }
        activity.startActivity(DeeplinkHandler.createDeeplinkIntent(activity, Uri.parse(route)));
        return new Result(true);
    }

    public static final class Result {
        private final boolean handled;

        Result(boolean handled) {
            this.handled = handled;
        }

        public boolean isHandled() {
            return handled;
        }
    }
}
