/*
 * Fetches one page of feeds from ContentListCommunicator for a content list type, narrows it with
 * FeedFilter2 by a key, and writes the result to the cache database's feed DAO. loadFeeds picks
 * one of four fetch chains. Each chain filters the received list in a companion helper, then saves
 * it through a Completable that runs on the io scheduler. Every save goes through persistNonEmpty,
 * so an empty filtered list makes the returned Completable fail with NoSuchElementException and
 * leaves the cache untouched. The filter key is also the program id the rows are stored under: the
 * channel id for bookmarks and the list type's name for the others.
 */
package app.feed.cache

import app.FeedConstants.ContentListType
import app.feed.image.FeedFilter2
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheApplicationDataBase
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import org.apache.commons.lang3.StringUtils
import java.util.NoSuchElementException
import javax.inject.Inject

class CachedFeedRepository @Inject constructor(
        private val mCacheDatabase: CacheApplicationDataBase,
        private val mCashContentListCommunicator: ContentListCommunicator
) {

    /**
     * Submission-summary chain: each emitted list is filtered by listType.name, and a non-blank
     * pageNumber makes the save append instead of replace. Nothing is fetched until the returned
     * Completable is subscribed.
     */
    private fun fetchListTypeFeedsPaged(listType: ContentListType, authToken: String, pageNumber: String?): Completable {
        return mCashContentListCommunicator.fetchSubmissions(authToken, pageNumber).toObservable().flatMap { list -> listTypeFeedsSingle(listType, list) }.flatMapCompletable { feeds -> saveListFeedsAsync(this, pageNumber, listType, feeds) }
    }

    /**
     * Runs synchronously on the caller's thread, unlike the saves, and does nothing when feedDao()
     * returns null. To remove what a chain stored, pass the same key it saved under: a channel id
     * or a list type name.
     */
    fun clearFeeds(programId: String?) {
        mCacheDatabase.feedDao()?.deleteByProgram(programId)
    }

    /**
     * params is positional. BOOKMARK reads auth token, page and channel id; the other types read
     * auth token and page. Fewer values throw ArrayIndexOutOfBoundsException. A null or unlisted
     * type falls to Completable.complete().
     */
    fun loadFeeds(listType: ContentListType?, vararg params: String): Completable {
        return when (listType) {
            ContentListType.BOOKMARK -> fetchKeyedFeeds(params[0], params[1], params[2])
            ContentListType.SUBMISSION_SUMMARY -> fetchListTypeFeedsPaged(listType, params[0], params[1])
            ContentListType.SEARCH_VIEW_ALL -> fetchListFeeds(listType, params[0], params[1])
            ContentListType.RECENT -> fetchListTypeFeeds(listType, params[0], params[1])
            else -> Completable.complete()
        }
    }

    /**
     * Recent chain: it has the same shape as the submission chain but uses fetchRecent, and a null
     * or blank pageNumber replaces the rows stored under listType.name.
     */
    private fun fetchListTypeFeeds(listType: ContentListType, authToken: String, pageNumber: String?): Completable {
        return mCashContentListCommunicator.fetchRecent(authToken, pageNumber).toObservable().flatMap { list -> listTypeFeedsObservable(listType, list) }.flatMapCompletable { feeds -> saveListTypeFeedsAsync(this, pageNumber, listType, feeds) }
    }

    /**
     * append=true inserts next to the rows already cached. append=false passes the list, the key
     * and a null third argument to replaceFeeds, and the DAO decides what happens to the existing
     * rows.
     */
    private fun persistFeeds(feeds: List<Feed>, append: Boolean, programId: String?) {
        if (append) {
            // Store avoiding override
            mCacheDatabase.feedDao()?.insertAll(feeds)
        } else {
            // Store, overriding coming feeds
            mCacheDatabase.feedDao()?.replaceFeeds(feeds, programId, null)
        }
    }

    /**
     * Bookmark chain: the fetch result is flat-mapped without toObservable and filtered by
     * channelId, which is also the key the rows are saved under. Page "2" appends, while a null or
     * blank page replaces.
     */
    private fun fetchKeyedFeeds(authToken: String, pageNumber: String?, channelId: String?): Completable {
        return mCashContentListCommunicator.fetchBookmarks(authToken, pageNumber, channelId).flatMap { list -> keyedFeeds(channelId, list) }.flatMapCompletable { feeds -> saveFeedsAsync(this, pageNumber, channelId, feeds) }
    }

    /**
     * All four saves pass through this guard. Because it throws inside Completable.fromAction, an
     * empty list reaches the subscriber of loadFeeds as onError.
     */
    private fun persistNonEmpty(feeds: List<Feed>, append: Boolean, programId: String?) {
        if (feeds.isNotEmpty()) {
            persistFeeds(feeds, append, programId)
        } else {
            throw NoSuchElementException()
        }
    }

    /**
     * Search chain: pageNumber cannot be null here, and the append decision is made in
     * saveFeedPage, not by the blank check alone.
     */
    private fun fetchListFeeds(listType: ContentListType, authToken: String, pageNumber: String): Completable {
        return mCashContentListCommunicator.fetchSearchResults(authToken, pageNumber).toObservable().flatMap { list -> listTypeFeeds(listType, list) }.flatMapCompletable { feeds -> saveFeedPageAsync(this, pageNumber, listType, feeds) }
    }

    companion object {

        /**
         * FeedFilter2.filter runs when flatMap calls this for a received list. The Single only
         * wraps the filtered result so it fits the bookmark chain.
         */
        private fun keyedFeeds(channelId: String?, list: List<Feed>): SingleSource<List<Feed>> {
            return Single.just(FeedFilter2.filter(list, channelId))
        }

        /**
         * fromAction defers the write until subscription. subscribeOn moves the DAO call onto an
         * io thread, and observeOn keeps the completion and error signals on io as well.
         */
        private fun saveFeedsAsync(repository: CachedFeedRepository, pageNumber: String?, channelId: String?, feeds: List<Feed>): CompletableSource {
            return Completable.fromAction { saveFeeds(repository, feeds, pageNumber, channelId) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
        }

        private fun saveFeeds(repository: CachedFeedRepository, feeds: List<Feed>, pageNumber: String?, channelId: String?) {
            // Appends when pageNumber has any non-whitespace text: null, "" and "  " replace,
            // while "1" and "3" append.
            repository.persistNonEmpty(feeds, StringUtils.isNotBlank(pageNumber), channelId)
        }

        private fun listTypeFeeds(listType: ContentListType, list: List<Feed>): ObservableSource<List<Feed>> {
            // The key is the enum constant's name, so SEARCH_VIEW_ALL filters and stores under
            // "SEARCH_VIEW_ALL".
            return Observable.just(FeedFilter2.filter(list, listType.name))
        }

        private fun listTypeFeedsObservable(listType: ContentListType, list: List<Feed>): ObservableSource<List<Feed>> {
            return Observable.just(FeedFilter2.filter(list, listType.name))
        }

        private fun listTypeFeedsSingle(listType: ContentListType, list: List<Feed>): ObservableSource<List<Feed>> {
            return Observable.just(FeedFilter2.filter(list, listType.name))
        }

        private fun saveFeedPage(repository: CachedFeedRepository, feeds: List<Feed>, pageNumber: String, listType: ContentListType) {
            // Append only happens when pageNumber passes StringUtils.isNotBlank and parses above 1, so page "1"
            // replaces the cached list instead of adding to it. toInt runs only after StringUtils.isNotBlank
            // returns true, and it throws NumberFormatException on non-numeric text.
            repository.persistNonEmpty(feeds, StringUtils.isNotBlank(pageNumber) && pageNumber.toInt() > 1, listType.name)
        }

        private fun saveFeedPageAsync(repository: CachedFeedRepository, pageNumber: String, listType: ContentListType, feeds: List<Feed>): CompletableSource {
            return Completable.fromAction { saveFeedPage(repository, feeds, pageNumber, listType) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
        }

        private fun saveListFeeds(repository: CachedFeedRepository, feeds: List<Feed>, pageNumber: String?, listType: ContentListType) {
            // Used by the submission-summary chain. It follows the same append rule as saveFeeds,
            // keyed by listType.name.
            repository.persistNonEmpty(feeds, StringUtils.isNotBlank(pageNumber), listType.name)
        }

        private fun saveListFeedsAsync(repository: CachedFeedRepository, pageNumber: String?, listType: ContentListType, feeds: List<Feed>): CompletableSource {
            return Completable.fromAction { saveListFeeds(repository, feeds, pageNumber, listType) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
        }

        private fun saveListTypeFeeds(repository: CachedFeedRepository, feeds: List<Feed>, pageNumber: String?, listType: ContentListType) {
            // Used by the recent chain, with the same append rule and key as saveListFeeds.
            repository.persistNonEmpty(feeds, StringUtils.isNotBlank(pageNumber), listType.name)
        }

        private fun saveListTypeFeedsAsync(repository: CachedFeedRepository, pageNumber: String?, listType: ContentListType, feeds: List<Feed>): CompletableSource {
            return Completable.fromAction { saveListTypeFeeds(repository, feeds, pageNumber, listType) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
        }
    }
}
