package app.queue;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets one event per key through in each interval, so a double tap opens one screen and a
 * refresh is not repeated at once. Asking ({@link #canDispatch}) takes the key's slot.
 */
public final class EventQueue {
    public static final Key DEFAULT = new Key("default", 500);
    public static final Key DEFAULT_EVENT = new Key("default_event", 500);
    public static final Key DEFAULT_FILTER = new Key("default_filter", 1000);
    public static final Key FEED_ACTIONS = new Key("feed_actions", 500);
    public static final Key MENU_CHANNEL = new Key("menu_channel", 500);
    public static final Key SEE_ALL = new Key("see_all", 500);
    public static final Key CHANNEL_SELECTION = new Key("channel_selection", 500);

    private static final EventQueue INSTANCE = new EventQueue();

    private final Map<String, Long> lastAccepted = new HashMap<>();

    public static EventQueue getInstance() {
        return INSTANCE;
    }

    /** True, and the key's interval starts again, when the last accepted event is older than the interval. */
    public synchronized boolean canDispatch(Key key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastAccepted.get(key.name);
        if (last != null && now - last < key.intervalMs) return false;
        lastAccepted.put(key.name, now);
        return true;
    }

    /** Forgets every key's last event. */
    public synchronized void clear() {
        lastAccepted.clear();
    }

    /** A kind of event and its interval in milliseconds. */
    public static class Key {
        final String name;
        final long intervalMs;

        public Key(String name, long intervalMs) {
            this.name = name;
            this.intervalMs = intervalMs;
        }

        /** The interval in milliseconds, for keys derived from this one. */
        public long build() {
            return intervalMs;
        }
    }

    /** One key per filter type, with the given interval. */
    public static final class FilterKey extends Key {
        public FilterKey(int filterType, long intervalMs) {
            super("filter_" + filterType, intervalMs);
        }
    }
}
