/*
 * Decides whether a tapped submission type can open its screen now or must wait for storage
 * access. openSubmission either starts the activity or stores the type in pendingType and asks the
 * fragment for the permission. The host must then pass a grant to onPermissionsGranted, which
 * reads and clears pendingType.
 */
package app.meldalix;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import app.PermissionHelper;
import app.analytics.Analytics;
import app.queue.EventQueue;

/**
 * Opens the submission screen for a type from the Submit tab. Media types need storage access
 * first: the type waits for the permission result and opens when it is granted.
 */
public class CacheRepository {
    /**
     * The fragment's permission result carries this code back, so the host can tell this request
     * apart from others before calling onPermissionsGranted.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 4321;

    private final CacheManager cacheManager;
    private final EventQueue eventQueue;
    private SubmitContentType pendingType;

    public CacheRepository(CacheManager cacheManager, EventQueue eventQueue) {
        this.cacheManager = cacheManager;
        this.eventQueue = eventQueue;
    }

    public void openSubmission(SubmitContentType type, Activity activity, Fragment fragment) {
        // A tap with no activity, or one the queue refuses, is dropped before it is tracked.
        if (activity == null || !eventQueue.canDispatch(EventQueue.DEFAULT)) return;
        Analytics.builder().withParam("type", type.getLabel()).track("ADV:Submit:Type:tap");
        if (needsStorage(type) && !PermissionHelper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity)) {
            // Only one type waits at a time, so a second request before the result replaces the
            // first.
            pendingType = type;
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
            return;
        }
        start(activity, type);
    }

    public void onPermissionsGranted(Context context) {
        SubmitContentType type = pendingType;
        // Clearing the field before starting means a repeated grant call opens nothing a second
        // time.
        pendingType = null;
        if (type != null) {
            start(context, type);
        }
    }

    private static boolean needsStorage(SubmitContentType type) {
        return type == SubmitContentType.IMAGE || type == SubmitContentType.VIDEO || type == SubmitContentType.ARTICLE;
    }

    private static void start(Context context, SubmitContentType type) {
        Intent intent = new Intent(context, SubmitContentActivity.class);
        intent.putExtra("submit_content_type", type);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
