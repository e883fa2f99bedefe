package app.net;

import android.app.Activity;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.model.Program;

import app.SessionUtils;
import app.preferences.AppPreferences;

/** Makes a program the current one, and restarts the app in another program with a link to open there. */
public final class ProgramNavigator {
    private ProgramNavigator() {
    }

    public static void setCurrentProgram(Program program) {
        CacheManager.getInstance().setProgram(program);
        SessionUtils.setProgramId(program.getId());
        SessionUtils.setProgramIdentifier(program.getIdentifier());
        AppPreferences.setCurrentProgramKey(program.getId() + program.getSlug());
    }

    /**
     * Switches to the program (when the cache knows it), keeps the link pending and starts the app
     * again from its launcher, which opens the link in that program.
     */
    public static void openProgram(Activity activity, String programId, boolean clearSession, String deeplinkUrl,
                                   String programSlug, CacheManager cacheManager) {
        Program program = cacheManager.getProgramById(programId);
        if (program != null) {
            setCurrentProgram(program);
        } else {
            SessionUtils.setProgramId(programId);
            AppPreferences.setCurrentProgramKey(programId + programSlug);
        }
        if (clearSession) {
            SessionUtils.clearSession();
        }
        cacheManager.setPendingDeeplink(deeplinkUrl);
        activity.startActivity(LauncherActivity.createIntent(activity));
    }
}
