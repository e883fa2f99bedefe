/*
 * Observable title holder with a static helper that tints the fingerprint icon in the theme's
 * primary color and the arrow icon white.
 */
package app.auth.viewmodel;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.weldatra.gejc.android.googleplay.R;

import app.ThemeUtils;
import app.util.ui.ViewUtils;

public class FingerprintIconModel extends BaseObservable {
    public String title;

    public static void tintIcons(ImageView fingerprint, ImageView arrow) {
        // Each drawable is mutated before tinting so the color stays on this view and does not
        // reach other users of the resource.
        ViewUtils.tintDrawable(fingerprint.getDrawable().mutate(), (ThemeUtils.getPrimaryColor(fingerprint.getContext())));
        ViewUtils.tintDrawable(arrow.getDrawable().mutate(), (ContextCompat.getColor(fingerprint.getContext(), R.color.white)));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(87);
    }
}
