package app.assistant.item;

import androidx.paging.DataSource;

import app.FeedConstants;
import app.client.android.content.list.card.base.AssistantItem;
import app.client.core.feed.FeedModelConverter;
import io.reactivex.Completable;

/**
 * The feed lists: pages fetched from the backend into the `feed` table (under a list key), and
 * the cards read back from it; content lists go to the cache store instead.
 */
public interface ItemReader extends ItemStore {
    Completable fetchFirstPage(String type, String query);

    Completable fetchNextCards(String type, String query, String lastCardId);

    Completable fetchDeepLink(String feedId, String type);

    Completable fetchContentList(FeedConstants.ContentListType source, String id, String cursor);

    Completable fetchFilteredContentList(FeedConstants.ContentListType source, String userId, String lastCardId, String filterType);

    Completable saveCardAction(String cardId, String type, FeedConstants.Action action);

    Completable clearFeedCache(String type);

    Completable updateLike(String feedItemId, Boolean liked);

    Completable updateBookmark(String feedItemId, Boolean bookmarked);

    DataSource.Factory<Integer, AssistantItem> getCardsFactory(String type, String query, FeedModelConverter converter);

    DataSource.Factory<Integer, AssistantItem> getContentListFactory(String filterType, String source, FeedModelConverter converter);
}
