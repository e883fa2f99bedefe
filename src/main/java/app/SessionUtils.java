package app;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldatra.advodroid.WeldaTraApplication;

import java.util.TimeZone;
import java.util.UUID;

/**
 * The signed-in session (user, profile, program and their tokens) and the app's flags, kept in
 * shared preferences and read statically from every screen.
 */
public final class SessionUtils {
    static final String PREFERENCES = "session";
    static final String USER_ID = "user_id";
    static final String PROFILE_ID = "profile_id";
    static final String SESSION_ID = "session_id";
    static final String SESSION_TOKEN = "session_token";
    static final String PROGRAM_ID = "program_id";
    static final String PROGRAM_IDENTIFIER = "program_identifier";
    static final String ORGANIZATION_ID = "organization_id";
    static final String USER_STATUS = "user_status";
    static final String LOGIN_TYPE = "login_type";
    static final String DEVICE_ID = "device_id";
    static final String DEVICE_AUTH = "device_auth_enabled";
    static final String FINGERPRINT_LOCKED = "fingerprint_locked";

    private SessionUtils() {
    }

    static SharedPreferences preferences() {
        return WeldaTraApplication.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    static String get(String key) {
        return preferences().getString(key, null);
    }

    static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** Stores a new session after sign-in or a program switch. */
    public static void setSession(String userId, String profileId, String sessionToken, String programId, String programIdentifier) {
        preferences().edit().putString(USER_ID, userId).putString(PROFILE_ID, profileId)
                .putString(SESSION_ID, UUID.randomUUID().toString()).putString(SESSION_TOKEN, sessionToken)
                .putString(PROGRAM_ID, programId).putString(PROGRAM_IDENTIFIER, programIdentifier).apply();
    }

    /** Forgets the session on sign-out; flags stay. */
    public static void clearSession() {
        preferences().edit().remove(USER_ID).remove(PROFILE_ID).remove(SESSION_ID).remove(SESSION_TOKEN)
                .remove(PROGRAM_ID).remove(PROGRAM_IDENTIFIER).apply();
    }

    public static String getUserId() {
        return get(USER_ID);
    }

    /** The assistant landing's search-bar and header settings, stored like the session. */
    public static String getSearchConfig() {
        return get("search_config");
    }

    /** Whether the program's header image is dark, so the status bar takes light icons over it. */
    public static boolean isDarkHeaderImage() {
        return getBoolean("dark_header_image");
    }

    /** The toolbar header text's colour: the program theme's text colour, else black. */
    public static int getHeaderTextColor(Context context) {
        com.weldatra.advodroid.model.Program program = com.weldatra.advodroid.cache.CacheManager.getInstance().getProgramSession().getCurrentProgram();
        String color = program == null || program.getTheme() == null ? null : program.getTheme().getTextColor();
        return app.util.ui.ColorUtils.parseColor(color, com.weldatra.gejc.android.googleplay.R.color.black, context);
    }

    public static String getHeaderConfig() {
        return get("header_config");
    }

    public static String getProfileId() {
        return get(PROFILE_ID);
    }

    public static String getProfileId(Context context) {
        return getProfileId();
    }

    /** The signed-in user's profile id, the id profile cards compare with. */
    public static String currentUserId(Context context) {
        return getProfileId();
    }

    public static String getSessionId() {
        return get(SESSION_ID);
    }

    public static String getSessionToken() {
        return get(SESSION_TOKEN);
    }

    public static String getSessionToken(Context context) {
        return get(SESSION_TOKEN);
    }

    /** The token API calls carry; the same as the session token. */
    public static String getAccessToken(Context context) {
        return getSessionToken();
    }

    /** The tenant is the user's organization. */
    public static String getTenantId() {
        return getOrganizationId();
    }

    public static String getProgramId() {
        return get(PROGRAM_ID);
    }

    public static void setProgramId(String programId) {
        put(PROGRAM_ID, programId);
    }

    public static String getProgramIdentifier() {
        return get(PROGRAM_IDENTIFIER);
    }

    public static void setProgramIdentifier(String programIdentifier) {
        put(PROGRAM_IDENTIFIER, programIdentifier);
    }

    public static String getOrganizationId() {
        return get(ORGANIZATION_ID);
    }

    public static String getUserStatus(Context context) {
        return get(USER_STATUS);
    }

    public static String getLoginType() {
        return get(LOGIN_TYPE);
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** A random id made once per install. */
    public static String getDeviceId() {
        String id = get(DEVICE_ID);
        if (id == null) {
            id = UUID.randomUUID().toString();
            put(DEVICE_ID, id);
        }
        return id;
    }

    public static boolean isDeviceAuthEnabled() {
        return getBoolean(DEVICE_AUTH);
    }

    public static void setDeviceAuthEnabled(boolean enabled) {
        setBoolean(DEVICE_AUTH, enabled);
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    // submit: the program id as the tab asks for it, and the stored draft of a post (JSON)
    public static String getProgramId(Context context) {
        return getProgramId();
    }

    public static String getDraft() {
        return get("submit_draft");
    }

    public static void clearDraft() {
        preferences().edit().remove("submit_draft").apply();
    }

    public static app.submit.model.SubmitContentModel getInProgressModel() {
        String json = getDraft();
        return json == null ? null : app.net.util.JsonUtils.GSON.fromJson(json, app.submit.model.SubmitContentModel.class);
    }

    public static void saveInProgressModel(app.submit.model.SubmitContentModel model) {
        put("submit_draft", app.net.util.JsonUtils.toJson(model));
    }

    public static void clearInProgressModel() {
        clearDraft();
    }

    public static String getSessionId(Context context) {
        return getSessionId();
    }

    public static boolean isPrivateProfileWarningDismissed(Context context) {
        return getBoolean("private_profile_warning_dismissed");
    }

    public static void setPrivateProfileWarningDismissed(Context context, boolean dismissed) {
        setBoolean("private_profile_warning_dismissed", dismissed);
    }

    // menu: the Context forms the settings screens call, and the fingerprint lockout flag
    public static String getUserId(Context context) {
        return getUserId();
    }

    public static String getOrganizationId(Context context) {
        return getOrganizationId();
    }

    public static boolean isDeviceAuthEnabled(Context context) {
        return isDeviceAuthEnabled();
    }

    public static void setDeviceAuthEnabled(Context context, boolean enabled) {
        setDeviceAuthEnabled(enabled);
    }

    /** Set after too many failed fingerprint reads; the screen lock is used until it is cleared. */
    public static boolean isFingerprintLocked() {
        return getBoolean(FINGERPRINT_LOCKED);
    }

    public static void setFingerprintLocked(Context context, boolean locked) {
        setBoolean(FINGERPRINT_LOCKED, locked);
    }

    /** The current program's wallpaper file. */
    public static String getBackgroundImage() {
        return ThemeUtils.getThemeFilePath(WeldaTraApplication.getAppContext(), ThemeUtils.getWallpaperFileName(), getProgramIdentifier());
    }

    // links: what the link handler asks of the session
    static final String ONBOARDING = "onboarding";
    static final String AUTO_LOGIN_TOKEN = "auto_login_token";

    /** The signed-in user's token; null when signed out. */
    public static String getAuthToken(Context context) {
        return getAuthToken();
    }

    public static String getAuthToken() {
        return getSessionToken();
    }

    public static String getCurrentProgramId() {
        return getProgramId();
    }

    /** Sets the user's status: "active", "guest" or "registering". */
    public static void setUserStatus(String status) {
        put(USER_STATUS, status);
    }

    /** Whether the first-run onboarding is under way. */
    public static boolean isOnboarding(Context context) {
        return getBoolean(ONBOARDING);
    }

    /** A token that signs the user in from a link; null unless the sign-in service gave one. */
    public static String getAutoLoginToken(Context context) {
        return get(AUTO_LOGIN_TOKEN);
    }
}
