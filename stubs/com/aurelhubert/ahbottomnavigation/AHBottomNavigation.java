package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the unserved bottom-bar library's view (com.aurelhubert:ahbottomnavigation): a row
 * of tab views with the members the app calls.
 */
public class AHBottomNavigation extends LinearLayout {

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
