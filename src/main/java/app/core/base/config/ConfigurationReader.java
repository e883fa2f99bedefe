/*
 * Answers per-program questions about posting from the settings and features that CacheManager
 * holds, reading them again on each call.
 */
package app.core.base.config;

import com.weldatra.advodroid.cache.CacheManager;

import app.core.base.config.options.ConfigurationOption;
import app.core.base.config.options.SubmissionDraftFlags;

/** What the current program lets the user do with a post, read from CacheManager's program settings. */
public class ConfigurationReader {
    private final CacheManager cacheManager;

    public ConfigurationReader(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public boolean isEnabled(ConfigurationOption option) {
        CacheManager.ProgramSettings settings = cacheManager.getProgramSettings();
        // SHARE falls to the default branch and reads the sharable-by-default setting.
        switch (option) {
            case COMMENT: return settings.getCommentsAllowed();
            case TRANSLATE: return settings.getTranslatableByDefault();
            default: return settings.getSharableByDefault();
        }
    }

    /** Publishers (program feature "content_publishing") post directly; others contribute to channels. */
    public String getRole() {
        return cacheManager.isFeatureEnabled("content_publishing") ? SubmissionDraftFlags.PUBLISHER : SubmissionDraftFlags.CHANNEL_CONTRIBUTOR;
    }

    /**
     * True only for the publisher role, since isRestricted is true for every other role string.
     */
    public boolean hasPublishPermission() {
        return !SubmissionDraftFlags.isRestricted(getRole());
    }

    /**
     * Both update checks answer true for every program.
     */
    public boolean canUpdateFeed() {
        return true;
    }

    public boolean canUpdateDefault() {
        return true;
    }

    /**
     * Reads the same setting as isEnabled(COMMENT), not the commentable-by-default one below.
     */
    public boolean isCommentableForDraft() {
        return cacheManager.getProgramSettings().getCommentsAllowed();
    }

    public boolean isCommentableByDefault() {
        return cacheManager.getProgramSettings().getCommentableByDefault();
    }
}
