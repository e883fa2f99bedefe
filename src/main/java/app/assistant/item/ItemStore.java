package app.assistant.item;

import com.weldatra.advodroid.api.model.feed.Feed;

import io.reactivex.Completable;

/** Writes feed items the app changed into the stored feed. */
public interface ItemStore {
    Completable updateFeed(Feed feed);
}
