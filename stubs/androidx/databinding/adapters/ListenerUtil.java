// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
// here serves: keeps the listener that a binding adapter set on a view, under a resource id.
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {

    /** Stores listener on view under listenerResourceId and returns the one stored before. */
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T previous = getListener(view, listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return previous;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getListener(View view, int listenerResourceId) {
        return (T) view.getTag(listenerResourceId);
    }
}
