package com.weldatra.advodroid.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.model.FeatureFlag;
import com.weldatra.advodroid.model.Program;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.SessionUtils;
import app.assistant.ProgramSession;

/**
 * App state every screen shares: the current program (through {@link ProgramSession}), its
 * settings, feature flags and configuration, the cached profile, and small caches (deep links,
 * running jobs, impressions). One instance for the process; the DI component hands out the same.
 */
public final class CacheManager {
    private static CacheManager instance = new CacheManager();

    private final ProgramSession programSession = new ProgramSession();
    private final ProgramSettings settings = new ProgramSettings();
    private final ProgramConfig config = new ProgramConfig();
    private final MutableLiveData<app.profile.model.ProfileData> profileLiveData = new MutableLiveData<>();
    private final Map<String, FeatureFlag> featureFlags = new ConcurrentHashMap<>();
    private final Map<String, String> channelNames = new ConcurrentHashMap<>();
    private final Map<String, String> impressionCache = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Set<String> viewedFeedIds = Collections.synchronizedSet(new HashSet<>());
    private final DeeplinkHistory deeplinkHistory = new DeeplinkHistory();
    private final PushStore pushStore = new PushStore();
    private final UserCache userCache = new UserCache();
    private final JobCache jobCache = new JobCache();
    private final Session session = new Session();
    private String pendingDeeplink;
    private String cachedDeepLink;
    private String lastProgramIdentifier;
    /** Fetches the profile again; the data layer sets it when the DI component is built. */
    private Runnable profileRefresher;
    /** Reads the action endpoints again; the data layer sets it when the DI component is built. */
    private Runnable configLoader;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public ProgramSession getProgramSession() {
        return programSession;
    }

    // Program

    public Program getCurrentProgram() {
        return programSession.getCurrentProgram();
    }

    /** The known program with this identifier (the current one also by its id, as the submit screens ask); null if none. */
    public Program getProgramById(String identifier) {
        Program current = getCurrentProgram();
        if (current != null && identifier != null && (identifier.equals(current.getIdentifier()) || identifier.equals(current.getId()))) return current;
        return programSession.findProgramByIdentifier(identifier);
    }

    public Program findProgram(Uri uri) {
        return programSession.findProgramForUri(uri);
    }

    public boolean hasMembership(Uri uri) {
        return programSession.hasProgramForUri(uri);
    }

    public void setProgram(Program program) {
        programSession.setProgram(program);
    }

    // Settings, feature flags and configuration

    public ProgramSettings getProgramSettings() {
        return settings;
    }

    public void setFeatureFlags(List<FeatureFlag> flags) {
        featureFlags.clear();
        if (flags == null) return;
        for (FeatureFlag flag : flags) {
            if (flag.getAttributes() != null && flag.getAttributes().getKey() != null) {
                featureFlags.put(flag.getAttributes().getKey(), flag);
            }
        }
    }

    /** A feature flag's value is on when it reads "true" or "1". */
    public boolean isFeatureEnabled(String key) {
        FeatureFlag flag = featureFlags.get(key);
        String value = flag == null || flag.getAttributes() == null ? null : flag.getAttributes().getValue();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public ProgramConfig getProgramConfig() {
        return config;
    }

    public void loadConfig() {
        if (configLoader != null) configLoader.run();
    }

    public void setConfigLoader(Runnable configLoader) {
        this.configLoader = configLoader;
    }

    // Profile

    public LiveData<app.profile.model.ProfileData> getProfileLiveData() {
        return profileLiveData;
    }

    public app.profile.model.ProfileData getProfileData() {
        return profileLiveData.getValue();
    }

    /**
     * Keeps the profile and tells its observers; callable from any thread. A profile with an id is
     * also stored under it (the row the Submit tab's drafts rule reads).
     */
    public void saveProfileData(app.profile.model.ProfileData profileData) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            profileLiveData.setValue(profileData);
        } else {
            profileLiveData.postValue(profileData);
        }
        if (profileData != null && profileData.getProfile() != null && profileData.getProfile().getId() != null) {
            WeldaTraApplication.getComponent().submissionRepository().saveDraft(profileData).onErrorComplete().subscribe();
        }
    }

    public void refreshProfile() {
        if (profileRefresher != null) profileRefresher.run();
    }

    public void setProfileRefresher(Runnable profileRefresher) {
        this.profileRefresher = profileRefresher;
    }

    // Deep links

    public void setPendingDeeplink(String url) {
        pendingDeeplink = url;
    }

    public String getPendingDeeplink() {
        return pendingDeeplink;
    }

    public void setCachedDeepLink(String url) {
        cachedDeepLink = url;
    }

    public String getCachedDeepLink() {
        return cachedDeepLink;
    }

    public DeeplinkHistory getDeeplinkHistory() {
        return deeplinkHistory;
    }

    // Session, user, push, jobs, channels, impressions

    public Session getSession() {
        return session;
    }

    public UserCache getUserCache() {
        return userCache;
    }

    public PushStore getPushStore() {
        return pushStore;
    }

    public JobCache getJobCache() {
        return jobCache;
    }

    public Map<String, String> getImpressionCache() {
        return impressionCache;
    }

    public void recordFeedView(String feedItemId) {
        if (feedItemId != null) viewedFeedIds.add(feedItemId);
    }

    public boolean isFeedViewed(String feedItemId) {
        return viewedFeedIds.contains(feedItemId);
    }

    public String getChannelName(String channelId) {
        return channelId == null ? null : channelNames.get(channelId);
    }

    public void putChannelName(String channelId, String name) {
        if (channelId != null && name != null) channelNames.put(channelId, name);
    }

    /**
     * The current program's settings: topic wording, submission, comment/translate/share
     * defaults, the login state and colour overrides. Program fields win; a feature flag of the
     * same name turns a feature on too.
     */
    public final class ProgramSettings {
        public boolean isTopicsEnabled() {
            Program program = getCurrentProgram();
            return (program != null && program.getTopicsEnabled()) || isFeatureEnabled("topics");
        }

        public boolean isMobileContentSubmissionAllowed() {
            return programSession.isMobileContentSubmissionAllowed();
        }

        public boolean getCommentsAllowed() {
            return programSession.isCommentingEnabled();
        }

        public boolean getCommentableByDefault() {
            return programSession.isCommentingOnDefault();
        }

        public boolean getTranslatableByDefault() {
            return programSession.isContentTranslationEnabled();
        }

        public boolean getSharableByDefault() {
            return programSession.isContentSharingEnabled();
        }

        /** True once the program list has loaded. */
        public LiveData<Boolean> getLoginState() {
            return programSession.getLoggedInState();
        }

        /** Whether a logged-in program has this id-and-slug key. */
        public boolean isKnownProgram(String idSlug) {
            return programSession.isLoggedInBySlug(idSlug);
        }

        public void setPrimaryColor(String color) {
            programSession.setPrimaryColorOverride(color);
        }

        public void setSecondaryColor(String color) {
            programSession.setSecondaryColorOverride(color);
        }

        /**
         * Whether this identifier differs from the program last asked about; the first call
         * counts as a switch.
         */
        public boolean hasSwitchedPrograms(String identifier) {
            boolean switched = lastProgramIdentifier == null || !lastProgramIdentifier.equals(identifier);
            lastProgramIdentifier = identifier;
            return switched;
        }
    }

    /** The program's configuration: assistant action endpoints, default images, topic wording. */
    public final class ProgramConfig {
        private final Map<String, String> actionEndpoints = new ConcurrentHashMap<>();
        private String defaultImageUrl;

        public String getActionEndpoint(String action) {
            String endpoint = action == null ? null : actionEndpoints.get(action);
            return endpoint == null ? "" : endpoint;
        }

        public void setActionEndpoints(Map<String, String> endpoints) {
            actionEndpoints.clear();
            actionEndpoints.putAll(endpoints);
        }

        public boolean isEmpty() {
            return actionEndpoints.isEmpty();
        }

        /** Topic wording in place of channel wording. */
        public boolean isEnabled() {
            return settings.isTopicsEnabled();
        }

        public String getDefaultImageUrl() {
            return defaultImageUrl;
        }

        public void setDefaultImageUrl(String defaultImageUrl) {
            this.defaultImageUrl = defaultImageUrl;
        }
    }

    /** When each deep link was last handled. */
    public static final class DeeplinkHistory {
        private final Map<String, Long> handledAt = new ConcurrentHashMap<>();

        public void add(String url) {
            handledAt.put(url, System.currentTimeMillis());
        }

        /** 0 when the link was never handled. */
        public long getHandledAt(String url) {
            Long time = handledAt.get(url);
            return time == null ? 0L : time;
        }
    }

    /** The push registration token, kept in shared preferences. */
    public static final class PushStore {
        private static SharedPreferences preferences() {
            return WeldaTraApplication.getAppContext().getSharedPreferences("push", Context.MODE_PRIVATE);
        }

        public void setToken(String token) {
            preferences().edit().putString("token", token).apply();
        }

        public String getToken() {
            return preferences().getString("token", null);
        }
    }

    /** The signed-in user, read from the session. */
    public static final class UserCache {
        public String getCurrentUserId() {
            return SessionUtils.getUserId();
        }

        public boolean isGuest() {
            return "guest".equalsIgnoreCase(SessionUtils.getUserStatus(null));
        }
    }

    /** Tags of the background jobs running now (the job manager keeps it up to date). */
    public static final class JobCache {
        private final Set<String> runningJobTags = Collections.synchronizedSet(new HashSet<>());

        public Set<String> getRunningJobTags() {
            return runningJobTags;
        }
    }

    /** Whether someone is signed in. */
    public static final class Session {
        public boolean isLoggedIn() {
            String token = SessionUtils.getSessionToken();
            return token != null && !token.isEmpty();
        }
    }
}
