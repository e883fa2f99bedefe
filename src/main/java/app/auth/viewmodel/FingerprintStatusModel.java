/*
 * Bound model for the fingerprint dialog. Each message change notifies observers, styleLayout
 * paints the frame with a background in the primary color and a white fingerprint, and
 * cancelFingerprint lets the view ask the dialog to close.
 */
package app.auth.viewmodel;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.events.FingerprintVerificationEvent;
import com.weldatra.gejc.android.googleplay.R;

import app.FeedConstants;
import app.ThemeUtils;
import app.util.ui.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class FingerprintStatusModel extends BaseObservable {
    public String message;

    public static void styleLayout(FrameLayout frameLayout, ImageView fingerPrint) {
        Drawable background = ContextCompat.getDrawable(frameLayout.getContext(), R.drawable.fingerprint_background);
        ViewUtils.tintDrawable(background, (ThemeUtils.getPrimaryColor(frameLayout.getContext())));
        frameLayout.setBackground(background);
        ViewUtils.tintDrawable(fingerPrint.getDrawable().mutate(), (ContextCompat.getColor(fingerPrint.getContext(), R.color.white)));
    }

    public String getMessage() {
        return message;
    }

    public void cancelFingerprint() {
        // Posts the same cancel result that the callback posts for errors, so the dialog handles a
        // cancel from the user by dismissing itself.
        EventBus.getDefault().post(new FingerprintVerificationEvent(FeedConstants.FingerprintResult.FINGERPRINT_CANCEL));
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(54);
    }
}
