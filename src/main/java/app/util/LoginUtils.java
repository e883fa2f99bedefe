package app.util;

import android.app.Activity;

import com.weldatra.advodroid.login.authorization.AuthorizationActivity;

/** Account steps that the sign-in service's web flow carries out. */
public final class LoginUtils {
    private LoginUtils() {
    }

    /** Opens a mail to the community's support, for the user's feedback. */
    public static void openFeedback(Activity activity) {
        if (activity != null) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"))
                    .putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(com.weldatra.gejc.android.googleplay.R.string.send_feedback)));
        }
    }

    /** Opens the GDPR request in the sign-in service: export the user's data, or forget the user. */
    public static void startGdprRequest(Activity activity, boolean export) {
        if (activity != null) {
            activity.startActivity(AuthorizationActivity.createIntent(activity, true, export ? "export_my_data" : "forget_me"));
        }
    }
}
