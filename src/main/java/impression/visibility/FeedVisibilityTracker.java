/*
 * Watches feed item views and records an impression when each becomes visible enough. trackView
 * stores a per-view entry holding the id, the minimum visible percent, the analytics event and the
 * feed, then calls scheduleCheck. Every pre-draw of the activity's window also calls
 * scheduleCheck, which starts a 500 ms timer followed by checkVisibility on the io scheduler
 * whenever no check is pending. checkVisibility walks a copy of the entries and measures each
 * view. For names it may track, it caches the item id and sends analytics, then passes visible and
 * hidden sets to the optional callback and clears the pending flag.
 */
package impression.visibility;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.analytics.tracking.AnalyticsEvent;
import app.analytics.Analytics;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

/**
 * Tracker that receives trackView() calls and schedules a visibility check that runs 500 ms later.
 */
public class FeedVisibilityTracker {
    /**
     * One checker serves every check; its method is synchronized because it reuses a single Rect.
     */
    private FeedVisibilityChecker checker = new FeedVisibilityChecker();
    /**
     * Set when a check is scheduled and cleared only at the end of checkVisibility, so pre-draw
     * and trackView calls in between queue no extra checks.
     */
    private boolean pending;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Weak keys let an entry vanish once its view is no longer referenced elsewhere. Every access
     * locks this map because trackView runs on the caller's thread while checks run on io.
     */
    private final WeakHashMap<View, FeedTrackedEntry> entries = new WeakHashMap<>();
    /**
     * The body of a check, built once and resubscribed by each scheduleCheck; set to null by
     * release, which stops all further scheduling.
     */
    private Completable observable = Completable.create(emitter -> FeedVisibilityTracker.this.checkVisibility(emitter)).subscribeOn(Schedulers.io());
    /**
     * Impressed names mapped to the view they were seen on; nothing here removes them, so a name
     * stays known for the tracker's life.
     */
    private Map<String, View> namedViews = Collections.synchronizedMap(new HashMap<String, View>());
    /**
     * Names in the order they were impressed, appended on each impression; canTrack reads the
     * latest three.
     */
    private List<String> trackedNames = Collections.synchronizedList(new ArrayList<String>());
    @Inject
    CacheManager cacheManager;


    /**
     * cacheManager is injected first, so it is set before any check can run. With a null activity
     * no pre-draw listener is added, and only trackView starts checks.
     */
    public FeedVisibilityTracker(Activity activity) {
        WeldaTraApplication.getAppComponent().inject(this);
        if (activity != null) {
            final ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Runs before every frame and returns true so drawing goes ahead; repeats
                        // are dropped by the pending flag.
                        scheduleCheck();
                        return true;
                    }
                });
            } else {
                Timber.d("Visibility tracker root view is not alive");
            }
        }
    }



    private void checkVisibility(CompletableEmitter emitter) {
        Set<View> visibleViews = Collections.synchronizedSet(new HashSet<View>());
        Set<View> hiddenViews = Collections.synchronizedSet(new HashSet<View>());
        try {
            for (Map.Entry<View, FeedTrackedEntry> entry : snapshotEntries()) {
                View entryView = entry.getKey();
                // Caps the requested percent at 100, so 150 becomes 100; values of 100 or less
                // pass unchanged.
                final int visibility = entry.getValue().position <= 100 ? entry.getValue().position : 100;
                String name = entry.getValue().name;

                if (checker.isVisibleEnough(entryView, visibility)) {
                    visibleViews.add(entryView);
                    hiddenViews.remove(entryView);
                    // With 3, a name already impressed is refused while it is among the last three
                    // impressed names; older names may be impressed again.
                    if (canTrack(name, 3)) {
                        namedViews.put(name, entryView);
                        trackedNames.add(name);
                        // item may be null; then no cache entry is written and sendImpression does
                        // nothing.
                        AnalyticsEvent event = (AnalyticsEvent) entry.getValue().item;
                        if (event != null && StringUtils.isNotEmpty(event.getFeedItemId())) {
                            // Maps the feed item id to the tracked name, only when the event
                            // carries a non-empty id.
                            cacheManager.getImpressionCache().put(event.getFeedItemId(), name);
                        }
                        sendImpression(event, entry);
                    }
                } else {
                    hiddenViews.add(entryView);
                    visibleViews.remove(entryView);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop, but the callback still gets the sets gathered so far and
            // pending is still cleared below.
            emitter.onError(e);
        }

        if (callback != null) {
            callback.onVisibilityChanged(visibleViews, hiddenViews);
        }

        // Clearing pending here lets the next pre-draw or trackView start a new timer.
        pending = false;
        emitter.onComplete();
    }


    /**
     * A new entry is made when the view is unseen or is now bound to a different id; otherwise the
     * existing entry is updated in place and keeps its name.
     */
    public void trackView(final View view, final int visibility, String id, AnalyticsEvent item, final Feed data) {
        synchronized (entries) {
            FeedTrackedEntry entry = entries.get(view);
            if ((entry == null) || (!StringUtils.equals(entry.name, id))) {
                entry = new FeedTrackedEntry();
                entry.name = id;
                entries.put(view, entry);
            }
            entry.view = view;
            entry.position = visibility;
            entry.item = item;
            entry.feed = data;
        }
        // Scheduled once the entry is filled: the check runs 500 ms later on the io thread.
        scheduleCheck();
    }

    /**
     * Copies the entries under the lock, so the io-thread loop walks a stable set while trackView
     * may change the map.
     */
    private Set<Map.Entry<View, FeedTrackedEntry>> snapshotEntries() {
        synchronized (entries) {
            return new HashSet<>(entries.entrySet());
        }
    }

    // An id may be tracked if it was never tracked, or if it is not among the last three tracked names.
    private boolean canTrack(String id, int check) {
        // With check 3, fewer than three tracked names means only never-impressed names pass. With
        // trackedNames [a, b, c, d], indexes size-1, size-2 and size-3 give d, c and b, so a
        // passes again. b fails because it is also in namedViews.
        if (trackedNames.size() <= check - 1) return !namedViews.containsKey(id);
        if (!StringUtils.equals(trackedNames.get(trackedNames.size() - (check - 2)), id)
                && !StringUtils.equals(trackedNames.get(trackedNames.size() - (check - 1)), id)
                && !StringUtils.equals(trackedNames.get(trackedNames.size() - check), id)) {
            return true;
        } else return !namedViews.containsKey(id);

    }

    private void scheduleCheck() {
        if (!pending && observable != null) {
            pending = true;
            // The earlier check has ended (pending was false), so its finished subscription goes.
            disposable.clear();
            // Waits 500 ms, then runs the check; errors go to Timber and completion needs no
            // action.
            disposable.add(Completable.timer(500, TimeUnit.MILLISECONDS)
                    .andThen(observable)
                    .subscribe(() -> {
                    }, Timber::e));
        }
    }

    public interface FeedImpressionListener {
        void onImpression(View view, int position, String id, AnalyticsEvent oldItem, Feed item);
    }

    public interface FeedVisibilityCallback {
        void onVisibilityChanged(Set<View> visibleViews, Set<View> nonvisibleViews);
    }


    private static class FeedTrackedEntry {
        View view;
        int position;
        String name;
        AnalyticsEvent item;
        com.weldatra.advodroid.api.model.feed.Feed feed;
    }

    private static class FeedVisibilityChecker {
        private final Rect visibleRect = new Rect();

        private FeedVisibilityChecker() {
        }

        /**
         * Compares areas by cross-multiplying instead of dividing. A 200x100 view with a 200x60
         * visible part gives 12000*100 = 1,200,000. Against 50 percent of 20000, which is
         * 1,000,000, it passes; a zero-size view always fails.
         */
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

    /**
     * Optional listener, called at the end of each check on the io thread with sets newly built
     * for that check.
     */
    public FeedVisibilityCallback callback;

    /**
     * Disposing the composite cancels any waiting timer or running check. Nulling observable makes
     * later scheduleCheck calls do nothing.
     */
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            observable = null;
        }
    }

    /**
     * The four listed event names are sent as they are. Any other event is rebuilt from its
     * attributes plus a viewed flag read from the entry's feed, so that path needs a non-null feed
     * with attributes.
     */
    private void sendImpression(AnalyticsEvent item, Map.Entry<View, FeedTrackedEntry> entry) {
        if (item != null) {
            switch (item.eventName) {
                case "ADV:ContentCard:Onboard:view":
                case "ADV:ContentCard:Question:view":
                    Analytics.trackEvent(item);
                    break;
                case "ADV:ChannelCard:view":
                case "ADV:ChannelCarousel:view":
                    Analytics.trackEvent(item);
                    break;
                default:
                    Analytics.builder().withParams(item.getAttributes())
                            .withParam("viewed", entry.getValue().feed.getAttributes().getIsViewed()).track(item.eventName);
                    break;
            }
        }
    }

}
