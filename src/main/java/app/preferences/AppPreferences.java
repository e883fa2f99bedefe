/*
 * Wraps one private SharedPreferences file with typed static getters and setters. Each call
 * fetches the file again through the application context, and each write is queued with apply(),
 * so it returns before the value reaches disk. Reads fall back to "", false or an empty list when
 * nothing was stored.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldatra.advodroid.WeldaTraApplication;

import java.util.ArrayList;
import java.util.List;

import app.SessionUtils;

/**
 * App-wide preferences outside the session: the backend's base URL (the environment), the
 * multi-community flags and the logged-in programs.
 */
public final class AppPreferences {
    /**
     * These key strings are what is stored on disk; renaming one loses values already saved under
     * it.
     */
    static final String PREFERENCES = "app_preferences";
    public static final String ENVIRONMENT_URL = "environment_url";
    static final String HAS_LOGGED_IN_PROGRAM = "has_logged_in_program";
    static final String MULTI_COMMUNITY = "multi_community_enabled";
    static final String SINGLE_TENANT = "single_tenant_mode";
    static final String LOGGED_IN_SLUGS = "logged_in_slugs";
    static final String CURRENT_PROGRAM_KEY = "current_program_key";

    private AppPreferences() {
    }

    /**
     * Needs the application context to be set before any preference is read or written.
     */
    static SharedPreferences preferences() {
        return WeldaTraApplication.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The backend's base URL, e.g. {@code http://127.0.0.1:8080/}; empty until one is set. */
    public static String getEnvironmentUrl() {
        return preferences().getString(ENVIRONMENT_URL, "");
    }

    public static void setEnvironmentUrl(String url) {
        preferences().edit().putString(ENVIRONMENT_URL, url).apply();
    }

    public static boolean hasLoggedInProgram() {
        return preferences().getBoolean(HAS_LOGGED_IN_PROGRAM, false);
    }

    public static void setHasLoggedInProgram(boolean loggedIn) {
        preferences().edit().putBoolean(HAS_LOGGED_IN_PROGRAM, loggedIn).apply();
    }

    public static boolean isMultiCommunityEnabled() {
        return preferences().getBoolean(MULTI_COMMUNITY, false);
    }

    public static boolean isSingleTenantMode() {
        return preferences().getBoolean(SINGLE_TENANT, false);
    }

    /**
     * Writes any boolean key; MULTI_COMMUNITY and SINGLE_TENANT have no setter of their own and
     * are set through this.
     */
    public static void setFlag(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static List<String> getLoggedInSlugs() {
        // Copies the stored set into a new list, so the order is arbitrary and changing the list
        // leaves the stored set untouched.
        return new ArrayList<>(preferences().getStringSet(LOGGED_IN_SLUGS, new java.util.HashSet<>()));
    }

    public static void setLoggedInSlugs(List<String> slugs) {
        // Stored as a set: duplicates collapse and order is lost; a null list throws.
        preferences().edit().putStringSet(LOGGED_IN_SLUGS, new java.util.HashSet<>(slugs)).apply();
    }

    /** Program id followed by its slug, as deep links name a program. */
    public static String getCurrentProgramKey() {
        return preferences().getString(CURRENT_PROGRAM_KEY, "");
    }

    /**
     * No separator is added: program id "12" with slug "acme" is stored as "12acme".
     */
    public static void setCurrentProgramKey(String key) {
        preferences().edit().putString(CURRENT_PROGRAM_KEY, key).apply();
    }

    public static String getDeviceId() {
        return SessionUtils.getDeviceId();
    }
}
