package app.meldalix.gesture;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/** Turns a tap on the upload sheet's handle into onSheetTouched; its result consumes the touch. */
public abstract class BottomSheetTouchListener implements View.OnTouchListener {
    protected final Activity activity;

    public BottomSheetTouchListener(Activity activity) {
        this.activity = activity;
    }

    public abstract boolean onSheetTouched();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
            return onSheetTouched();
        }
        return true;
    }
}
