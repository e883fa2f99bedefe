/*
 * Tracks views on the main thread and sends a tracking event the first time each name becomes
 * visible enough. trackView stores a per-view entry and schedules a check only when the entry is
 * new or its id changed; each pre-draw of the activity's window also schedules one. scheduleCheck
 * posts a single shared VisibilityCheckTask to a main-looper Handler 500 ms ahead, guarded by the
 * pending flag. The task measures every tracked view, caches the event's category and sends it,
 * then hands visible and hidden sets to the callback. release removes posted tasks and drops the
 * handler, after which nothing is scheduled.
 */
package impression.visibility;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import app.analytics.Analytics;

import com.weldatra.advodroid.cache.CacheManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import timber.log.Timber;
import org.apache.commons.lang3.StringUtils;

/**
 * Tracker that receives trackView() calls and schedules a visibility check that runs 500 ms later.
 */
public class VisibilityTracker<T> {
    /**
     * Bound to the main looper, so checks measure views on the UI thread; null after release.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private VisibilityChecker checker = new VisibilityChecker();
    /**
     * One task instance is posted every time, so its visible and hidden sets are shared across
     * checks.
     */
    private Runnable checkTask = new VisibilityCheckTask();
    private boolean pending;
    /**
     * Weak keys let an entry vanish once its view is no longer referenced elsewhere.
     */
    private WeakHashMap<View, TrackedEntry> entries = new WeakHashMap<>();
    /**
     * Names that already produced an event; nothing removes them, so each name is sent at most
     * once.
     */
    private Map<String, View> namedViews = Collections.synchronizedMap(new HashMap<String, View>());
    private List<String> trackedNames = Collections.synchronizedList(new ArrayList<String>());


    public VisibilityTracker(Activity activity) {
        if (activity != null) {
            final ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        scheduleCheck();
                        return true;
                    }
                });
            } else {
                a.a("Visibility tracker root view is not alive");
            }
        }
    }

    /**
     * Only a new entry or a changed id schedules a check here; plain updates wait for the next
     * pre-draw.
     */
    public void trackView(final View view, final int visibility, String id, TrackingEvent event, final T data) {
        TrackedEntry entry = entries.get(view);
        if ((entry == null) || (!StringUtils.equals(entry.name, id))) {
            entry = new TrackedEntry();
            entry.name = id;
            entries.put(view, entry);
            scheduleCheck();
        }
        entry.view = view;
        entry.position = visibility;
        entry.event = event;
        entry.payload = data;
    }

    private void scheduleCheck() {
        // While pending is true the task is already posted, so it is not posted twice.
        if (!pending && handler != null) {
            pending = true;
            // Delay in milliseconds
            int delay = 500;
            if (handler != null) {
                handler.postDelayed(checkTask, delay);
            }
        }
    }

    public interface ImpressionListener<T> {
        void onImpression(View view, int position, String id, VisibilityTracker.TrackingEvent event, T payload);
    }

    public interface VisibilityCallback {
        void onVisibilityChanged(Set<View> visibleViews, Set<View> nonvisibleViews);
    }

    /**
     * Event for one view: action is the tracked name, params its parameters, and category is the
     * key written to the impression cache.
     */
    public static class TrackingEvent<T> implements Serializable {
        public final String category;
        public final Map<String, Object> params;
        public final String action;

        public TrackingEvent(String category, Map<String, Object> params, String action) {
            this.category = category;
            this.params = params;
            this.action = action;
        }
    }

    private static class TrackedEntry<T> {
        View view;
        int position;
        String name;
        TrackingEvent<T> event;
        T payload;
    }

    private static class VisibilityChecker {
        private final Rect visibleRect = new Rect();

        private VisibilityChecker() {
        }

        synchronized boolean isVisibleEnough(View view, int minPercent) {
            if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null) {
                // View is not visible
                return false;
            }

            if (!view.getGlobalVisibleRect(visibleRect)) {
                // View is not visible
                return false;
            }

            // Calculate how much of the view is visible
            final long visibleArea = (long) visibleRect.height() * visibleRect.width();
            final long viewArea = (long) view.getHeight() * view.getWidth();

            // Check if percentage criteria is met and there is something visible in the view:
            return viewArea > 0 && (visibleArea * 100) >= (minPercent * viewArea);
        }
    }

    private class VisibilityCheckTask implements Runnable {
        private final Set<View> visibleViews = Collections.synchronizedSet(new HashSet<View>());
        private final Set<View> hiddenViews = Collections.synchronizedSet(new HashSet<View>());

        @Override
        public void run() {
            // pending is cleared first, so a trackView or pre-draw during or after this run posts
            // the next check.
            pending = false;
            for (Map.Entry<View, TrackedEntry> entry : entries.entrySet()) {
                View entryView = entry.getKey();
                // Caps the requested percent at 100; lower values pass unchanged.
                final int visibility = entry.getValue().position <= 100 ? entry.getValue().position : 100;
                String name = entry.getValue().name;

                if (checker.isVisibleEnough(entryView, visibility)) {
                    visibleViews.add(entryView);
                    hiddenViews.remove(entryView);

                    // Sends only for names never seen before; unlike the feed tracker there is no
                    // window of recent names.
                    if (!namedViews.containsKey(name)) {
                        TrackingEvent event = (TrackingEvent) entry.getValue().event;
                        if (event != null) {
                            // Maps the event's category to the name; a null event writes nothing
                            // and sends nothing.
                            CacheManager.getInstance().getImpressionCache().put(event.category, name);
                        }
                        sendEvent(event);
                        namedViews.put(name, entryView);
                        trackedNames.add(name);
                    }
                } else {
                    hiddenViews.add(entryView);
                    visibleViews.remove(entryView);
                }
            }

            if (callback != null) {
                callback.onVisibilityChanged(visibleViews, hiddenViews);
            }
            // The sets belong to the reused task and are emptied right after the callback, so a
            // callback that keeps them must copy them first.
            visibleViews.clear();
            hiddenViews.clear();
        }
    }

    public VisibilityCallback callback;

    /**
     * Removes every posted check; with handler null, scheduleCheck posts nothing more.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void sendEvent(TrackingEvent event) {
        if (event != null) {
            // Tracks the event under its action with its params.
            Analytics.builder().withParams(event.params).track(event.action);
        }
    }
}
