// Stands in for com.aurelhubert:ahbottomnavigation's AHBottomNavigationItem (library not served):
// one tab of the bar, a title and an icon given as resources.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class AHBottomNavigationItem {

    private final int titleRes;
    private final int drawableRes;
    private final int colorRes;

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }

    public String getTitle(Context context) {
        return titleRes == 0 ? "" : context.getString(titleRes);
    }

    public Drawable getDrawable(Context context) {
        return drawableRes == 0 ? null : ContextCompat.getDrawable(context, drawableRes);
    }

    /** The item's own colour, or 0 when it has none. */
    public int getColor(Context context) {
        return colorRes == 0 ? 0 : ContextCompat.getColor(context, colorRes);
    }
}
