/*
 * Holds the enabled flag, hint, title and subtitle that a layout binds to, and each setter
 * notifies data binding observers with a fixed property id so bound views refresh. The static
 * styleButton gives a button white text, a white right-arrow icon and the theme's primary color as
 * its background.
 */
package app.auth.viewmodel;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.weldatra.gejc.android.googleplay.R;

import app.ThemeUtils;
import app.util.ui.ViewUtils;

public class FingerprintButtonModel extends BaseObservable {
    public boolean enabled;

    public String hint;
    public String title;
    public String subtitle;

    public static void styleButton(Button button, FingerprintButtonModel model) {
        Drawable rightArrow = ContextCompat.getDrawable(button.getContext(), R.drawable.arrow_right);
        int white = Color.WHITE;

        // mutate() gives this drawable its own state, so tinting it white does not tint the same
        // arrow resource where it is shown elsewhere.
        ViewUtils.tintDrawable(rightArrow.mutate(), white);
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
        button.setTextColor(white);
        button.setBackgroundColor(ThemeUtils.getPrimaryColor(button.getContext()));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Each setter's id must match the one the binding layer uses for that property, or bound
        // views will not update.
        notifyPropertyChanged(55);
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(71);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(87);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(131);
    }

}
