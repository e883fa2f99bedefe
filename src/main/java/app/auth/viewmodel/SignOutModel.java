/*
 * Provides sign-out and navigation actions together with static binding helpers that theme views
 * and hide them. The helpers combine the model's hidden flag with session state: background image,
 * login type and guest status. signOut queues a server sign-out through the JobManager set by
 * setRequestHandle, records an analytics error when offline and then logs out locally.
 * navigateWithDebounce posts a flow navigation event whose action depends on launchKeyguard.
 */
package app.auth.viewmodel;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.FlowNavigationEvent;

import com.birbit.android.jobqueue.TagConstraint;
import app.SessionUtils;
import app.ThemeUtils;
import app.analytics.Analytics;
import app.analytics.tracking.AnalyticsEvent;
import com.birbit.android.jobqueue.JobManager;
import app.jobs.session.SignOutJob;
import app.util.AccountUtils;
import app.util.ui.ColorUtils;
import app.util.UrlUtils;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class SignOutModel extends BaseObservable {

    /**
     * Optional; when null, signOut skips the server request and only logs out locally.
     */
    public JobManager requestHandle;

    public boolean hidden;
    public boolean launchKeyguard;

    /**
     * Bound to the main looper so the delayed re-enable in navigateWithDebounce runs on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public String label;

    public static void styleBackground(View view, SignOutModel model) {
        Drawable header = ThemeUtils.getBackgroundDrawable(view.getContext(), SessionUtils.getBackgroundImage());
        // When the theme gives no image for the session's background, the view falls back to the
        // primary color at 30% alpha.
        if (header != null) {
            view.setBackground(header);
        } else {
            int baseColor = ThemeUtils.getPrimaryColor(view.getContext());
            view.setBackgroundColor(ColorUtils.adjustAlpha(baseColor, 0.3f));
        }
    }

    public static void styleText(Button button, SignOutModel model) {
        // A null model hides the button and makes it non-clickable; otherwise only the text color
        // is set.
        if (model != null) {
            int baseColor = ThemeUtils.getTextColor(button.getContext());
            button.setTextColor(baseColor);
        } else {
            button.setVisibility(View.GONE);
            button.setClickable(false);
        }
    }

    public static void hideIfSso(Button view, SignOutModel model) {
        // These helpers only ever set GONE and never restore visibility, so a view they hide stays
        // hidden after its condition clears.
        if ((model != null && model.isHidden()) || StringUtils.equals(SessionUtils.getLoginType(), "sso")) {
            view.setVisibility(View.GONE);
        }
    }

    public static void hideView(View view, SignOutModel model) {
        if ((model != null && model.isHidden())) {
            view.setVisibility(View.GONE);
        }
    }

    public static void styleTextView(TextView view, SignOutModel model) {
        int baseColor = ThemeUtils.getTextColor(view.getContext());
        view.setTextColor(baseColor);
    }

    public static void hideIfUnavailable(View view, SignOutModel model) {
        if ((model != null && model.isHidden()) || CacheManager.getInstance().getUserCache().isGuest()) {
            view.setVisibility(View.GONE);
        }
    }

    public void setRequestHandle(JobManager requestHandle) {
        this.requestHandle = requestHandle;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setLaunchKeyguard(boolean value) {
        launchKeyguard = value;
        notifyPropertyChanged(106);
    }

    public String getLabel() {
        return label;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        notifyPropertyChanged(108);
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(118);
    }

    public void signOut(View view) {

        if (requestHandle != null) {
            // Pending jobs are cancelled first, then the sign-out job is queued with the current
            // session token and program id.
            requestHandle.cancelJobsInBackground(null, TagConstraint.ALL);
            requestHandle.addJobInBackground(new SignOutJob(SessionUtils.getSessionToken(view.getContext()), SessionUtils.getProgramId()));
        }
        // When the device is offline, this check only records an analytics error with code -1, and
        // sign-out goes ahead either way.
        if (!UrlUtils.isNetworkAvailable(WeldaTraApplication.getInstance())) {
            AnalyticsEvent event = new AnalyticsEvent("personal_profile", "ADV:Profile:Settings:SignOut:error", SessionUtils.getUserId(WeldaTraApplication.getInstance()));
            event.setErrorCode("-1");
            event.setErrorMessage("No Network Error");
            Analytics.trackEvent(event);
        }

        // Local logout runs every time, whether or not a request handle is set and whether or not
        // the network is up.
        AccountUtils.logout(view.getContext());
    }

    public void navigateWithDebounce(final View view) {

        // Disabling the view for 300 ms drops repeated taps that would otherwise post several
        // navigation events.
        view.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 300);

        // When launchKeyguard is false, the action posted is an empty string.
        String action = launchKeyguard ? "flow_launch_keyguard" : "";
        EventBus.getDefault().post(new FlowNavigationEvent(action));
    }
}
