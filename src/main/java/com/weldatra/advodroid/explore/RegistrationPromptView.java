package com.weldatra.advodroid.explore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.gejc.android.googleplay.R;

/**
 * The bar over the explore grid that asks guests and registering users to finish joining. Hidden
 * until {@link #show()}; its two buttons take the ids the screen gives them.
 */
public class RegistrationPromptView extends LinearLayout {
    private final Button primaryButton;
    private final Button secondaryButton;

    public RegistrationPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView message = new TextView(context);
        message.setText(R.string.explore_registration_prompt);
        addView(message);
        primaryButton = new Button(context);
        primaryButton.setText(R.string.join_now);
        addView(primaryButton);
        secondaryButton = new Button(context);
        secondaryButton.setVisibility(GONE);
        addView(secondaryButton);
    }

    /** Gives the buttons their ids; the same id for both leaves one button. */
    public void setButtonIds(int primaryId, int secondaryId) {
        primaryButton.setId(primaryId);
        if (secondaryId != primaryId) {
            secondaryButton.setId(secondaryId);
            secondaryButton.setVisibility(VISIBLE);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
