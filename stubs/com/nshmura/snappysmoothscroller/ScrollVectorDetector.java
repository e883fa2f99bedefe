// Stands in for com.nshmura:snappysmoothscroller's ScrollVectorDetector (library not served): tells
// the scroller which way the target position lies.
package com.nshmura.snappysmoothscroller;

import android.graphics.PointF;

public interface ScrollVectorDetector {
    PointF computeScrollVectorForPosition(int targetPosition);
}
