/*
 * Runs a paged card feed in one of three modes, common feed, content list or deep link, chosen by
 * whichever init method is called. Each init method stores its parameters, takes a data source
 * factory and a first-page Completable from the repository, sets feedType, builds the paging
 * config and calls refreshAll, so feedType, dataSource and pagedListConfig must be set before
 * other methods read them. refreshAll wraps the factory in a LivePagedListBuilder whose boundary
 * callback hands the last loaded item to loadMoreIfNeeded, which calls fetchNextPage, and that
 * picks the repository request from feedSource. Three ObservableBooleans report load state, and
 * disposables holds subscriptions until onCleared.
 */
package com.weldatra.advodroid.activityfeed.fragments

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.FeedConstants.Action as CardAction
import app.FeedConstants.ContentListType
import app.FeedConstants.ContentListType.BOOKMARK
import app.FeedConstants.ContentListType.RECENT
import app.FeedConstants.ContentListType.SEARCH_VIEW_ALL
import app.FeedConstants.ContentListType.SUBMISSION_SUMMARY
import app.FeedConstants.FeedType
import app.FeedConstants.FeedType.COMMON
import app.FeedConstants.FeedType.DEEP_LINK
import app.client.core.feed.FeedModelConverter
import app.feed.adapter.FeedItemListener
import app.client.android.content.list.card.base.AssistantItem
import app.assistant.data.AssistantRepository
import app.assistant.item.ItemReader
import com.weldatra.advodroid.api.model.FeedFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import java.util.NoSuchElementException
import javax.inject.Inject

@HiltViewModel
class BaseFeedsViewModel @Inject constructor(
    private val feedRepository: ItemReader,
    private val application: Application,
    private val assistantRepository: AssistantRepository
) : ViewModel() {
    lateinit var feedType: FeedType
    lateinit var dataSource: DataSource.Factory<Int, AssistantItem>
    lateinit var pagedListConfig: PagedList.Config
    var pageObservable: Completable? = null
    /**
     * Starts as a LiveData holding null. initPagedList swaps in a new instance, so a caller that
     * got it from getPagedList keeps observing the old one after refreshAll unless it asks again.
     */
    private var pagedList: LiveData<PagedList<AssistantItem>> = MutableLiveData<PagedList<AssistantItem>>(null)
    var view: FeedItemListener<*>? = null
    private var feedSource: ContentListType? = null
    private var query: String? = null
    /**
     * Card id of the end item whose next page was last requested. loadMoreIfNeeded skips a repeat
     * of the same id, and clearRefreshingOnError resets it to null so the same item can trigger a
     * retry.
     */
    private var lastCardId: String? = null
    private var feedFilter: FeedFilter? = null
    /**
     * Content list page counter: initFromContent sets it, and it goes up by one before each append
     * and back down when that append fails.
     */
    var pageNumber = 0
    /**
     * Page that loadFirstPage restores pageNumber to. It stays 1 unless initFromContent passes
     * another start page.
     */
    private var firstPageNumber = 1
    private var advocateId: String? = null
    private var filterType: String? = null
    private var contentId: String? = null
    private lateinit var location: String
    private var olderThanId: String? = null
    var deepLinkId: String? = null
    private val isLoaded: ObservableBoolean = ObservableBoolean(false)
    private val isLoading: ObservableBoolean = ObservableBoolean(false)
    private val isRefreshing = ObservableBoolean(false)
    private fun appendItem(item: AssistantItem) {
        loadMoreIfNeeded(item)
    }

    /**
     * Rebuilds the paged list first, then resets pageNumber and reruns the first-page request.
     */
    fun refreshAll() {
        initPagedList()
        loadFirstPage()
    }

    private fun logPagingError(e: Throwable) {
        Timber.e(e)
    }

    private var userId: String? = null

    private fun onSaveSuccess() {
    }

    private fun onLoadComplete() {
        isLoading.set(false)
        isLoaded.set(true)
    }

    private fun onLoadError(e: Throwable) {
        // A NoSuchElementException marks the feed as loaded with nothing to show and passes null
        // to the view's onItemBound. Any other error sends its message to onFeedIdSet and leaves
        // isLoaded unchanged.
        if (e is NoSuchElementException) {
            isLoaded.set(true)
            // Casting to the Any? projection lets null be passed to a listener held with a star
            // projection.
            @Suppress("UNCHECKED_CAST") (view as FeedItemListener<Any?>?)?.onItemBound(null)
        } else {
            view?.onFeedIdSet(e.message)
        }
        isLoading.set(false)
    }

    private fun clearRefreshing() {
        isRefreshing.set(false)
    }

    private fun clearRefreshingOnError(e: Throwable?) {
        isRefreshing.set(false)
        Timber.e(e)
        // Undoes the increment from loadMoreIfNeeded so a retry asks for the same page: a failed
        // request for page 3 leaves pageNumber at 2, and the next append asks for 3 again.
        // Clearing lastCardId lets the same end item fire that retry.
        if (feedType == FeedType.CONTENT_LIST) pageNumber--
        lastCardId = null
    }

    private fun logFeedFetchError(e: Throwable) {
        Timber.e(e)
    }

    fun buildPagedListConfig() {
        // Pages hold 20 items and the first load asks for 20. More data is requested once access
        // comes within 10 items of the loaded end, and placeholders let the list report its full
        // size before all items are loaded.
        pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .build()
    }

    fun initPagedList() {
        isRefreshing.set(false)
        // A null builder leaves pagedList unchanged, so observers keep the previous list.
        createPagedList()?.apply {
            pagedList = this
                .setBoundaryCallback(object : PagedList.BoundaryCallback<AssistantItem>() {
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                    }

                    // Called when paging reaches the last item the data source holds. appendItem
                    // passes that item to loadMoreIfNeeded to request the following page.
                    override fun onItemAtEndLoaded(itemAtEnd: AssistantItem) {
                        super.onItemAtEndLoaded(itemAtEnd)
                        appendItem(itemAtEnd)
                    }

                    override fun onItemAtFrontLoaded(itemAtFront: AssistantItem) {
                        super.onItemAtFrontLoaded(itemAtFront)
                    }
                })
                .setInitialLoadKey(0)
                .build()
        }
    }

    fun getIsLoaded(): ObservableBoolean {
        return isLoaded
    }

    fun getIsRefreshing(): ObservableBoolean {
        return isRefreshing
    }

    fun getIsLoading(): ObservableBoolean {
        return isLoading
    }

    fun loadMoreIfNeeded(itemAtEnd: AssistantItem) {
        // Common feeds page by card id only when there is no filter or the filter allows
        // pagination. Deep link feeds never request more pages here.
        if (feedType == FeedType.COMMON) {
            if (feedFilter == null || feedFilter?.isPaginationSupported == true) {
                // StringUtils.equals treats a null and a value as different, so the first end item
                // always passes. An end item reported twice triggers only one request.
                if (!StringUtils.equals(lastCardId, itemAtEnd.cardId)) {
                    lastCardId = itemAtEnd.cardId
                    fetchNextPage(itemAtEnd.cardId)
                }
            }
        } else if (feedType == FeedType.CONTENT_LIST) {
            if (!StringUtils.equals(lastCardId, itemAtEnd.cardId)) {
                // The counter goes up before fetchNextPage because createFetchObservable reads it
                // while building the request. Starting from page 1, a SEARCH_VIEW_ALL append asks
                // for "2".
                pageNumber++
                fetchNextPage(itemAtEnd.cardId)
                lastCardId = itemAtEnd.cardId
            }
        }
    }

    fun fetchNextPage(lastCardId: String) {
        // isRefreshing stays true until the request completes or fails, and either outcome is
        // handled on the main thread.
        isRefreshing.set(true)
        disposables.add(fetchNextPageObservable(lastCardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { clearRefreshing() },
                { e -> clearRefreshingOnError(e) }
            ))
    }

    private fun fetchNextPageObservable(lastCardId: String?): Completable {
        // A null feedSource means the common or deep link path, which pages through fetchNextCards
        // with the filter type and query. A set source uses the content list requests.
        return if (feedSource == null) {
            feedRepository.fetchNextCards(feedFilter?.type, query, lastCardId)
        } else {
            createFetchObservable(lastCardId)
        }
    }

    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Returns a builder of live [PagedList]s over [dataSource], or null for an unknown feed type.
     * A common feed needs a feed filter or a query.
     */
    private fun createPagedList(): LivePagedListBuilder<Int, AssistantItem>? {
        // Rejects a common feed that has neither a filter nor a query before any builder is made.
        if (feedType == FeedType.COMMON && feedFilter == null && query == null) {
            throw IllegalArgumentException("Should be init atleast one of parameters")
        }
        // Because && binds before ||, any non-null query takes this branch whatever the feed type.
        // Every branch returns the same builder over dataSource and pagedListConfig.
        return if (feedType == FeedType.COMMON && feedFilter != null || query != null) {
            LivePagedListBuilder(dataSource, pagedListConfig)
        } else if (feedType == FeedType.CONTENT_LIST) {
            LivePagedListBuilder(dataSource, pagedListConfig)
        } else if (feedType == FeedType.DEEP_LINK) {
            LivePagedListBuilder(dataSource, pagedListConfig)
        } else null
    }

    fun fetchSourceData() {
        // The cache key is DEEP_LINK for deep links and the filterType for bookmarks. In every
        // other case it is the source name, which is null when no source was set.
        val type: String? = if (feedType === DEEP_LINK) {
            DEEP_LINK.name
        } else if (feedSource === BOOKMARK) {
            filterType
        } else {
            feedSource?.name
        }
        // This subscription is not added to disposables, so disposing them in onCleared does not
        // cancel this cache clear.
        feedRepository.clearFeedCache(type).subscribe({ onFetchSuccess() }, { e -> logFeedFetchError(e) })
    }

    private fun onFetchSuccess() {
    }

    override fun onCleared() {
        super.onCleared()
        // Only content lists clear their cached cards when the ViewModel is cleared. feedType must
        // already be set here.
        if (feedType == FeedType.CONTENT_LIST) {
            fetchSourceData()
        }
        disposables.dispose()
    }

    fun loadFirstPage() {
        // initFromContent builds its first request with the passed page number, and the counter is
        // reset to that page. For example, passing 5 fetches page 5, and the next append then asks
        // for page 6.
        pageNumber = firstPageNumber
        // With no pageObservable, nothing is subscribed and the load flags stay as they were.
        // Otherwise the request runs on the IO scheduler and the flags are updated on the main
        // thread.
        pageObservable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.let {
                disposables.add(
                    it.subscribe(
                        { onLoadComplete() }
                    ) { e -> onLoadError(e) })
            }
    }

    fun initFromFeed(
        view: FeedItemListener<*>?,
        feedFilter: FeedFilter?,
        query: String?,
        location: String,
        userId: String?,
        feedModelConverter: FeedModelConverter
    ) {
        this.view = view
        this.query = query
        this.location = location
        this.userId = userId
        this.feedFilter = feedFilter
        dataSource = feedRepository.getCardsFactory(feedFilter?.type, query, feedModelConverter)
        pageObservable = feedRepository.fetchFirstPage(feedFilter?.type, query)
        // feedType and the paging config must be set before refreshAll, which reads both through
        // createPagedList and throws if neither a filter nor a query was given.
        feedType = COMMON
        buildPagedListConfig()
        refreshAll()
    }

    fun initFromContent(
        view: FeedItemListener<*>?,
        source: ContentListType?,
        location: String,
        advocateId: String?,
        filterType: String?,
        contentId: String?,
        pageNumber: Int,
        olderThanId: String?
    ) {
        this.view = view
        feedSource = source
        this.location = location
        this.advocateId = advocateId
        this.filterType = filterType
        this.contentId = contentId
        // The start page becomes both the current counter and the value loadFirstPage restores on
        // every refresh.
        this.pageNumber = pageNumber
        firstPageNumber = pageNumber
        this.olderThanId = olderThanId
        dataSource = feedRepository.getContentListFactory(
            filterType,
            source?.name,
            FeedModelConverter(null, null, this.location, advocateId)
        )
        // The first request carries no card id. It must come after feedSource and pageNumber are
        // set, because createFetchObservable reads them here, and a source outside the four
        // handled ones completes at once without fetching.
        pageObservable = createFetchObservable(null)
        feedType = FeedType.CONTENT_LIST
        buildPagedListConfig()
        refreshAll()
    }

    fun initFromDeepLink(
        view: FeedItemListener<*>?,
        userId: String?,
        location: String,
        deeplink: String?
    ) {
        this.view = view
        this.userId = userId
        this.location = location
        // Deep links leave feedSource unset, so an append through fetchNextPage would go to
        // fetchNextCards, but loadMoreIfNeeded never calls it for this feed type.
        deepLinkId = deeplink
        dataSource = feedRepository.getContentListFactory(
            null,
            DEEP_LINK.name,
            FeedModelConverter(null, null, this.location, userId)
        )
        pageObservable = feedRepository.fetchDeepLink(deepLinkId, DEEP_LINK.name)
        feedType = DEEP_LINK
        buildPagedListConfig()
        refreshAll()
    }

    fun saveAction(cardId: String?, action: CardAction?) {
        // The action is filed under filterType, or under the source name when filterType is null.
        // Both stay null unless initFromContent has run.
        disposables.add(
            feedRepository.saveCardAction(
                cardId,
                filterType ?: feedSource?.name,
                action
            )
                .subscribe({ onSaveSuccess() }) { e -> logPagingError(e) }
        )
    }

    fun getPagedList(): LiveData<PagedList<AssistantItem>> {
        return pagedList
    }

    private fun createFetchObservable(lastCardId: String?): Completable {
        // BOOKMARK pages by card id within advocateId and filterType, and SEARCH_VIEW_ALL pages by
        // the page number as a string. SUBMISSION_SUMMARY pages with olderThanId and the card id,
        // and RECENT pages by card id within advocateId. Any other source, including null,
        // completes with no request.
        return when (feedSource) {
            BOOKMARK -> {
                feedRepository.fetchFilteredContentList(feedSource, advocateId, lastCardId, filterType)
            }
            SEARCH_VIEW_ALL -> {
                feedRepository.fetchContentList(feedSource, contentId, pageNumber.toString())
            }
            SUBMISSION_SUMMARY -> {
                feedRepository.fetchContentList(feedSource, olderThanId, lastCardId)
            }
            RECENT -> {
                feedRepository.fetchContentList(feedSource, advocateId, lastCardId)
            }
            else -> Completable.complete()
        }
    }
}
