package com.weldatra.advodroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that shows one view per state: 0 content, 1 loading, 2 empty, 3 error (as the callers use
 * them). Children from XML take the state in their numeric android:tag, else their index; callers add
 * more with setViewForState.
 */
public class SCMultiStateView extends FrameLayout {

    public interface StateChangedListener {
        void onStateChanged(int viewState);
    }

    private final SparseArray<View> views = new SparseArray<>();
    private int viewState = 0;
    private StateChangedListener listener;

    public SCMultiStateView(Context context) {
        super(context);
    }

    public SCMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            int state = tag instanceof String && ((String) tag).matches("\\d") ? Integer.parseInt((String) tag) : i;
            views.put(state, child);
        }
        applyState();
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        boolean changed = state != viewState;
        viewState = state;
        applyState();
        if (changed && listener != null) {
            listener.onStateChanged(state);
        }
    }

    public View getView(int state) {
        return views.get(state);
    }

    /** Puts view in place of the state's view; switchToState shows it at once. */
    public void setViewForState(View view, int state, boolean switchToState) {
        View old = views.get(state);
        if (old != null) {
            removeView(old);
        }
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        views.put(state, view);
        addView(view);
        if (switchToState) {
            setViewState(state);
        } else {
            applyState();
        }
    }

    public void setStateChangedListener(StateChangedListener listener) {
        this.listener = listener;
    }

    private void applyState() {
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setVisibility(views.keyAt(i) == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
