package app;

/**
 * The app's shared enums and constants. The nested enums are also what callers reach under
 * app.client.core.UrlTypeChecks and the top-level app.Kind, app.ContentListType, app.FeedType
 * and app.ActionType.
 */
public final class FeedConstants {

    /** Colours a note card takes when its program names none. */
    public static final String[] NOTE_CARD_DEFAULT_COLORS = {"#FFF59D", "#FFCC80", "#A5D6A7", "#90CAF9", "#CE93D8"};

    private FeedConstants() {
    }

    /** A card action saved for a feed item. */
    public enum Action { COMMENTS }

    public enum ActionType { LOGIN, MY_FEED }

    /** Which cached assistant list to reset or show. */
    public enum CacheReset { TLC }

    public enum ContentListType { BOOKMARK, SUBMISSION_SUMMARY, SEARCH_VIEW_ALL, RECENT, LIKE }

    public enum CropMode { CROP_SQUARE }

    /** What a share or overflow dialog is opened for. */
    public enum DialogType { OVERFLOW_MENU, SHARE_DRAWER, INVITE_FRIENDS }

    /** What an EventHolder asks its receiver to do. */
    public enum EventType { CLOSE, DISMISS }

    /** Features a program may switch on or off. */
    public enum Feature { BOOKMARK, COMMENTS, LIKE, LIKES_LIST, SHARE }

    public enum FeedType { COMMON, CONTENT_LIST, DEEP_LINK }

    public enum FilterType { ALL, UNREAD }

    public enum FingerprintResult {
        FINGERPRINT_SUCCESS, FINGERPRINT_FAIL, FINGERPRINT_HELP, FINGERPRINT_CANCEL,
        FINGERPRINT_TIMEOUT, FINGERPRINT_LOCKOUT
    }

    /** The kind of list a feed or content list shows. */
    public enum Kind {
        DEFAULT, FOLLOWING, CONNECTIONS, BOOKMARK, RECENT, PUBLISHED, PRIVATE_PROFILE, PENDING,
        ARCHIVED, SCHEDULED, DRAFT, DRAFT_IN_PROGRESS, FEED_CAROUSEL
    }

    public enum SessionGuardAction { KEYGUARD_LOGIN_SETUP }

    /** Main tabs; a deep link carries a tab's ordinal, so the order is part of the links. */
    public enum Tab { FEED, EXPLORE }

    /** What changed in the feed item a FeedUpdateEvent carries. */
    public enum UpdateEventType { LIKE, BOOKMARK, EDIT }

    /** The priority upload jobs run at. */
    public static final int JOB_PRIORITY = 1;

    /** The upload step an upload error happened in. */
    public enum UploadStage { GETTING_LINK, UPLOADING_IMAGE, SUBMITTING }
}
