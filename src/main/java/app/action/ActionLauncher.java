package app.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

import app.net.util.DeepLinkUtils;

/**
 * Carries out a button's or card's action: an app link goes through the link handler, a web
 * address opens in the web view under the given title.
 */
public final class ActionLauncher {
    private ActionLauncher() {
    }

    /** @return whether the action led somewhere */
    public static boolean launch(Context context, Action action, String title) {
        return launch(context, action == null ? null : action.request, title);
    }

    /** @return whether the request led somewhere */
    public static boolean launch(Context context, Request request, String title) {
        String endpoint = request == null ? null : request.endpoint;
        if (endpoint == null || endpoint.isEmpty()) {
            return false;
        }
        Intent intent;
        if (endpoint.startsWith(DeepLinkUtils.SCHEME + "://")) {
            intent = DeeplinkHandler.createDeeplinkIntent(context, Uri.parse(endpoint));
        } else if (DeepLinkUtils.isHostLink(endpoint)) {
            intent = WebViewActivity.createIntent(context, title, null, endpoint, title != null && !title.isEmpty());
        } else {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
