// Stands in for com.nshmura:snappysmoothscroller's SnappySmoothScroller (library not served): a
// RecyclerView smooth scroller that stops with the target item snapped to the list's start.
package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SnappySmoothScroller extends LinearSmoothScroller {

    private final ScrollVectorDetector scrollVectorDetector;

    private SnappySmoothScroller(Context context, int position, ScrollVectorDetector scrollVectorDetector) {
        super(context);
        this.scrollVectorDetector = scrollVectorDetector;
        setTargetPosition(position);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return scrollVectorDetector == null ? null : scrollVectorDetector.computeScrollVectorForPosition(targetPosition);
    }

    /**
     * Snapping is fixed to the start on both axes; the library's Builder lets callers pick other
     * snap types, which this Builder cannot.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    public static class Builder {
        private int position;
        private ScrollVectorDetector scrollVectorDetector;

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setScrollVectorDetector(ScrollVectorDetector scrollVectorDetector) {
            this.scrollVectorDetector = scrollVectorDetector;
            return this;
        }

        public SnappySmoothScroller build(Context context) {
            return new SnappySmoothScroller(context, position, scrollVectorDetector);
        }
    }
}
