// Stands in for com.flipboard:bottomsheet's BottomSheetLayout (library not served): a frame that
// holds the screen's content and can show a sheet view at its bottom over a dimmed backdrop; a tap
// on the backdrop dismisses the sheet.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View backdrop;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows {@code view} as the sheet, replacing one already showing. */
    public void showWithSheetView(View view) {
        if (sheetView != null) removeSheetViews();
        backdrop = new View(getContext());
        backdrop.setBackgroundColor(0x66000000);
        backdrop.setOnClickListener(v -> dismissSheet());
        addView(backdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheetView = view;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void dismissSheet() {
        if (sheetView != null) removeSheetViews();
    }

    private void removeSheetViews() {
        removeView(backdrop);
        removeView(sheetView);
        backdrop = null;
        sheetView = null;
    }
}
