package app.main.core.util;

import android.text.TextUtils;

import com.weldatra.advodroid.api.model.feed.Feed;

/** The apps the share sheet knows by package; the picture-only ones need an item with an image. */
public enum ShareTarget {
    CHATTER, YAMMER, BUFFER, EVERNOTE, FACEBOOK, GOOGLE_PLUS, LINKED_IN, MESSAGE, PINTEREST(true),
    POCKET, TWITTER, INSTAGRAM(true), GMAIL, WHATSAPP;

    private final boolean needsImage;

    ShareTarget() {
        this(false);
    }

    ShareTarget(boolean needsImage) {
        this.needsImage = needsImage;
    }

    public boolean canShare(Feed feed) {
        return !needsImage || !TextUtils.isEmpty(feed.getBackgroundImageUrl());
    }
}
