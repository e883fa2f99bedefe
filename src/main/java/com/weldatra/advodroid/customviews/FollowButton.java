package com.weldatra.advodroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatButton;

import com.weldatra.gejc.android.googleplay.R;

/**
 * A follow toggle: checked reads "Following", unchecked "Follow". A tap flips it before the click
 * listener runs, as a CompoundButton does.
 */
public class FollowButton extends AppCompatButton implements Checkable {
    private boolean checked;

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.follow);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setText(checked ? R.string.following : R.string.follow);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }
}
