package core.common.app.navigation.util;

import android.app.Activity;
import android.content.Intent;

import com.weldatra.advodroid.activity.MainActivity;

/** Returns to the main screen, on a tab named as in BottomNavigationManager ("feed", "menu" ...). */
public final class NavigationUtils {
    /** The extra MainActivity reads for the tab to show. */
    public static final String EXTRA_SELECTED_TAB = "selected_tab";

    private NavigationUtils() {
    }

    public static Intent homeIntent(Activity activity, String tab) {
        Intent intent = new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (tab != null) {
            intent.putExtra(EXTRA_SELECTED_TAB, tab);
        }
        return intent;
    }

    public static void navigateTo(Activity activity, String tab) {
        activity.startActivity(homeIntent(activity, tab));
        activity.finish();
    }

    public static void openHomeScreen(Activity activity) {
        activity.startActivity(homeIntent(activity, null));
    }

    public static void finishToHome(Activity activity) {
        openHomeScreen(activity);
        activity.finish();
    }
}
