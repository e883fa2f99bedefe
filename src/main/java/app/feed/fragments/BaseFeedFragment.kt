/*
 * Hosts a paged feed in a RecyclerView inside a multi-state view, where subclasses supply the
 * layout, the bound views and the source type. onCreate gets the view model and restores fields
 * from saved state or arguments. onViewCreated asks the view model to load only when it holds no
 * list, then builds the adapter and starts observing. Each emitted list passes through
 * onItemBound, which either shows a placeholder state or submits the list to the adapter. Fields
 * are saved in onSaveInstanceState and read back in restoreState under the same string keys.
 */
package app.feed.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.FeedConstants.Action
import app.FeedConstants.ContentListType
import app.FeedConstants.FeedType
import app.FeedConstants.FilterType
import app.FeedConstants.Kind
import app.client.core.feed.FeedModelConverter as FeedRequest
import app.feed.adapter.ActivityFeedPagingAdapter
import app.feed.adapter.FeedItemListener
import app.client.android.content.list.card.base.AssistantItem
import app.analytics.tracking.AnalyticsEvent
import impression.visibility.FeedVisibilityTracker
import app.assistant.AssistantHandler
import app.core.main.databinding.CommonMultiStateEmptyViewBinding as CommonEmptyViewBinder
import app.core.main.databinding.FeedFragmentBinding as FeedBinding
import app.util.AvatarLoader
import app.core.base.util.FeedCache
import app.util.ui.DialogUtils
import app.ui.contentlist.eventhandling.ArticleCardClickHandler
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activityfeed.fragments.BaseFeedsViewModel
import com.weldatra.advodroid.api.model.FeedFilter
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.events.FeedScrollEvent
import com.weldatra.gejc.android.googleplay.R
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Base fragment that loads a feed into a recycler view and tracks item impressions.
 */
abstract class BaseFeedFragment<V : ViewDataBinding> : Fragment(),
    FeedVisibilityTracker.FeedImpressionListener, FeedItemListener<PagedList<AssistantItem?>?> {

    companion object {
        /**
         * Threshold for scrollToTop: if the first fully visible position is above 10, the list
         * jumps to the top instantly, otherwise it smooth-scrolls, so position 25 jumps and
         * position 8 animates.
         */
        private const val POSITION_TH = 10

        /**
         * Bundle key under which feedType is saved and restored; it is protected so subclasses can
         * put the same key into arguments.
         */
        protected const val FEED_TYPE = "feed_type"

    }

    /**
     * Compared with "bookmarks" to pick the empty-state content, and passed to every request,
     * handler and the adapter.
     */
    abstract val sourceType: String
    abstract val layoutId: Int
    /**
     * When null, onViewCreated loads nothing, sets state 1 and disables pull-to-refresh.
     */
    var feedType: FeedType? = null
        protected set
    /**
     * Assigned only in onCreateView, from the subclass's layoutId.
     */
    var binding: V? = null
        private set
    /**
     * Recreated in each onViewCreated and released in onDestroyView, so it lives only as long as
     * one view.
     */
    lateinit var visibilityTracker: FeedVisibilityTracker
    /**
     * Assigned in setupAdapter; onItemBound checks isInitialized only on the empty-list path.
     */
    lateinit var feedAdapter: ActivityFeedPagingAdapter
    abstract val feedBinding: FeedBinding?
    abstract val multiStateView: SCMultiStateView?
    abstract val recyclerView: RecyclerView?
    abstract val refreshLayout: SwipeRefreshLayout?
    lateinit var viewModel: BaseFeedsViewModel
        /**
         * Left unassigned when onCreate finds neither arguments nor saved state, which is why
         * onDestroyView checks isInitialized.
         */
        protected set
    var userId: String? = null
    var channelId: String? = null
    var feedFilter: FeedFilter? = null
    /**
     * Cached by showLoadingState and reset in onDestroyView, so each new view builds its own
     * empty-state view.
     */
    private var emptyStateBinding:  CommonEmptyViewBinder? = null

    var contentListType: ContentListType? = null
    var feedId: String? = null
    var contentId: String? = null
    var apiUrl: String? = null

    @JvmField
    var feedCard: String? = null

    var feedItem: String? = null
    var programId: String? = null
    var filterType: FilterType? = null
    var shortsListType: Kind? = null
    var currentTab = 0
    private val views: MutableMap<Int?, View?> = LinkedHashMap()
    /**
     * Reset on every onViewCreated so that the first non-empty list after a view is created
     * scrolls to the top once.
     */
    var isFirstLoad = true
    /**
     * Set true by the adapter's attach callback and bound into feedBinding in setupAdapter.
     */
    val refreshing = ObservableBoolean()

    /**
     * Posts FeedScrollEvent(true) only while the multi-state view is in state 1 or 2; the content
     * and error states post nothing.
     */
    fun postScrollEvent() {
        if (multiStateView?.viewState == 2 || multiStateView?.viewState == 1) {
            EventBus.getDefault().post(FeedScrollEvent(true))
        }
    }

    /**
     * The empty-state view is built once per view. The first call installs it as the content for state 2,
     * and later calls only switch to that state.
     */
    fun showLoadingState() {
        if (emptyStateBinding != null) {
            multiStateView?.viewState = 2
        } else {
            emptyStateBinding = createEmptyStateBinding()
            multiStateView?.setViewForState(emptyStateBinding!!.root, 2, true)
        }
    }

    open fun showErrorState() {
        multiStateView?.viewState = 3
    }

    /**
     * Titles default to the recent-activity strings. A "bookmarks" source uses the bookmark image,
     * with one title pair when filterType is ALL and another for any other filter, including null.
     * A null userId falls back to an empty key for the avatar URL.
     */
    fun createEmptyStateBinding(): CommonEmptyViewBinder {
        var mainTitleText =
            WeldaTraApplication.i().getString(R.string.no_recent_activity)
        var subtitleText =
            WeldaTraApplication.i().getString(R.string.no_recent_activity_secondary)
        val imageResId: Int
        if ("bookmarks" == sourceType) {
            imageResId = R.drawable.empty_state_bookmark
            if (FilterType.ALL === filterType) {
                mainTitleText =
                    WeldaTraApplication.i().getString(R.string.empty_contentview_primary)
                subtitleText =
                    WeldaTraApplication.i().getString(R.string.empty_contentview_secondary)
            } else {
                mainTitleText =
                    WeldaTraApplication.i().getString(R.string.no_bookmarks_full_list)
                subtitleText =
                    WeldaTraApplication.i().getString(R.string.no_bookmarks_secondary_full_list)
            }
        } else {
            imageResId = R.drawable.empty_state_recent_activity
        }
        val uniqueKey = userId ?: ""
        val avatarUrl = AvatarLoader.buildUrl(uniqueKey, requireActivity())
        return AvatarLoader.createEmptyState(
            activity,
            imageResId,
            mainTitleText,
            subtitleText,
            avatarUrl
        )
    }

    /**
     * Chooses the view model initializer by feed type. COMMON also passes a FeedRequest built from
     * the same activity, channel, source and user.
     */
    fun loadFeeds() {
        when (feedType) {
            FeedType.COMMON -> {
                viewModel.initFromFeed(
                    this,
                    feedFilter,
                    channelId,
                    sourceType,
                    userId,
                    FeedRequest(activity, channelId, sourceType, userId)
                )
            }
            FeedType.CONTENT_LIST -> {
                // The Kind constant name is lowercased, so a constant named ABC is sent as "abc";
                // a null shortsListType sends null.
                val kindType = if (shortsListType != null) shortsListType!!.name.lowercase() else null
                viewModel.initFromContent(
                    this, contentListType, sourceType,
                    userId, filterType?.name, apiUrl, 1,
                    kindType
                )
            }
            FeedType.DEEP_LINK -> viewModel.initFromDeepLink(
                this,
                userId,
                sourceType,
                feedItem
            )
            else -> Timber.e("Invalid Feed Type. Cannot load feeds list")
        }
    }

    abstract fun prepareAdapter()
    /**
     * prepareAdapter runs first so subclasses can act before the adapter exists. Both click
     * handlers share the view model's disposables, tying their subscriptions to the view model's
     * lifetime.
     */
    fun setupAdapter() {
        prepareAdapter()

        //set up the adapter
        val assistantHandler = AssistantHandler(channelId, sourceType, userId, false, viewModel.disposables, this)
        val articleCardClickHandler = ArticleCardClickHandler(activity, channelId, sourceType, userId, viewModel.disposables)
        feedAdapter =
            ActivityFeedPagingAdapter(this, sourceType, channelId, articleCardClickHandler, assistantHandler)
        // swapAdapter with true drops any views held by a previous adapter instead of recycling
        // them.
        recyclerView?.swapAdapter(feedAdapter, true)
        // Refresh is disabled for COMMON feeds with a null or blank channel and for DEEP_LINK
        // feeds. Every other case, including CONTENT_LIST and COMMON with a channel, gets a pull
        // that calls refreshData(true).
        val layout = refreshLayout
        if (layout != null) {
            if (FeedType.COMMON === feedType && channelId.isNullOrBlank()) {
                layout.isEnabled = false
            } else if (FeedType.DEEP_LINK !== feedType) {
                layout.setColorSchemeResources(R.color.actionbar_tab_text)
                layout.setOnRefreshListener { refreshData(true) }
            } else {
                layout.isEnabled = false
            }
        }
        feedAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Only a single item inserted at index 0 scrolls to the top, so a prepended item
                // becomes visible while page loads further down move nothing.
                if (positionStart == 0 && itemCount == 1) {
                    scrollToPosition(0)
                }
            }
        })
        // data binding variable ids
        binding?.setVariable(76, viewModel.getIsLoading())
        // Passes the view model's loading and refreshing observables and the fragment's refreshing
        // flag into the bindings by variable id, so the layouts follow these flags.
        binding?.setVariable(116, viewModel.getIsRefreshing())
        feedBinding?.setVariable(198, refreshing)
        feedAdapter.setAttachCallback { refreshing.set(true) }
    }

    fun observeFeeds() {
        // The observer is tied to the view lifecycle, and each list is cast unchecked to PagedList
        // of AssistantItem before onItemBound.
        viewModel.getPagedList().observe(viewLifecycleOwner) { models ->
            @Suppress("UNCHECKED_CAST") onItemBound(models as PagedList<AssistantItem?>?)
        }
    }

    override fun onItemBound(models: PagedList<AssistantItem?>?) {
        // A null or empty list before the view model reports loaded falls through and is
        // submitted. After loading it returns early and keeps any items the adapter already shows;
        // with an empty or missing adapter, COMMON and DEEP_LINK switch to state 2 and other types
        // use showLoadingState.
        if (models == null || models.isEmpty()) {
            if (viewModel.getIsLoaded().get()) {
                if (!this::feedAdapter.isInitialized || feedAdapter.isListEmpty) {
                    if (feedType === FeedType.COMMON || feedType === FeedType.DEEP_LINK) {
                        multiStateView?.viewState = 2
                    } else {
                        showLoadingState()
                    }
                }
                return
            }
        }
        // The commit callback switches to state 0 only once the adapter has applied the list.
        feedAdapter.submitList(models) { multiStateView?.viewState = 0 }
        if (isFirstLoad) {
            scrollToPosition(0)
            isFirstLoad = false
        }
    }

    /**
     * Setting isLoading first shows the loading indicator for user pulls; programmatic refreshes
     * reload without it.
     */
    fun refreshData(isUserInitiated: Boolean) {
        if (isUserInitiated) {
            viewModel.getIsLoading().set(true)
        }
        viewModel.loadFirstPage()
    }

    /**
     * Takes either saved state or the fragment arguments, both written with the same keys. A null
     * bundle leaves every field unchanged.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            feedFilter = savedInstanceState.getParcelable(FeedFilter::class.java.simpleName)
            userId = savedInstanceState.getString("profile_id")
            channelId = savedInstanceState.getString("channel_id")
            feedId = savedInstanceState.getString("feed_id")
            contentId = savedInstanceState.getString("content_id")
            contentListType =
                savedInstanceState.getSerializable("content_list_type") as ContentListType?
            filterType = savedInstanceState.getSerializable("filter_type") as FilterType?
            currentTab = savedInstanceState.getInt("current_tab")
            // "user_id" wins and "profile_id" is the fallback, so both key spellings restore the
            // user.
            userId = savedInstanceState.getString("user_id")
            if (userId == null) {
                userId = savedInstanceState.getString("profile_id")
            }
            apiUrl = savedInstanceState.getString("api_url")
            shortsListType = savedInstanceState.getSerializable("shorts_list_type") as Kind?
            feedType = savedInstanceState.getSerializable(FEED_TYPE) as FeedType?
            feedCard = savedInstanceState.getString("feed_card")
            feedItem = savedInstanceState.getString("feed_item")
            programId = savedInstanceState.getString("program_id")
        }
    }

    fun scrollToTop() {
        // Only a LinearLayoutManager scrolls here; any other layout manager leaves the list where
        // it is.
        when (val layoutManager = recyclerView?.layoutManager) {
            is LinearLayoutManager -> {
                // RecyclerView.NO_POSITION is -1 when no item is fully visible, which is below the
                // threshold and leads to a smooth scroll.
                val displayedPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (displayedPos > POSITION_TH) {
                    recyclerView?.scrollToPosition(0)
                } else {
                    recyclerView?.smoothScrollToPosition(0)
                }
            }
        }
    }

    fun scrollToPosition(position: Int) {
        // Position 0 goes through scrollToTop so long jumps skip the animation; other positions
        // scroll directly.
        if (position == 0) {
            scrollToTop()
        } else {
            recyclerView?.scrollToPosition(position)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1234 is handled; its extras' "feed_id", which may be null, is recorded
        // with the COMMENTS action.
        if (requestCode == 1234) {
            data?.let {
                val args = data.extras
                if (args != null) {
                    val id = args.getString("feed_id")
                    viewModel.saveAction(id, Action.COMMENTS)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With neither arguments nor saved state, the method returns before viewModel is assigned
        // and nothing is restored.
        if (arguments == null && savedInstanceState == null) {
            multiStateView?.viewState = 1
            return
        }
        viewModel = ViewModelProvider(this).get(
            BaseFeedsViewModel::class.java
        )
        // Saved state takes priority over the original arguments when both exist.
        restoreState(savedInstanceState ?: arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding?.root
    }

    /**
     * The paged-list observers registered with this fragment as owner are removed. The empty-state
     * binding is dropped after super so the next view builds a fresh one.
     */
    override fun onDestroyView() {
        visibilityTracker.release()
        if (this::viewModel.isInitialized) {
            viewModel.getPagedList().removeObservers(this)
        }
        super.onDestroyView()
        emptyStateBinding = null
        clearViews()
    }

    override fun onResume() {
        super.onResume()
        // The whole FeedCache is cleared on every resume.
        FeedCache.getInstance().cache.evictAll()
    }

    /**
     * userId is written under both "user_id" and "profile_id", which lets restoreState read
     * either. Every key here must match the key restoreState reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("feed_id", feedId)
        outState.putString("feed_item", feedItem)
        outState.putString("program_id", programId)
        outState.putString("content_id", contentId)
        outState.putInt("current_tab", currentTab)
        outState.putSerializable("content_list_type", contentListType)
        outState.putSerializable("filter_type", filterType)
        outState.putString("user_id", userId)
        outState.putString("profile_id", userId)
        outState.putString("api_url", apiUrl)
        outState.putSerializable("shorts_list_type", shortsListType)
        outState.putParcelable(FeedFilter::class.java.simpleName, feedFilter)
        outState.putString("profile_id", userId)
        outState.putString("channel_id", channelId)
        outState.putString("feed_card", feedCard)
        outState.putSerializable(FEED_TYPE, feedType)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view starts in the error state until a list arrives; subclasses can override
        // showErrorState.
        showErrorState()
        visibilityTracker = FeedVisibilityTracker(activity)
        isFirstLoad = true
        if (feedType != null) {
            // A view model that already holds a list is reused without reloading, and the adapter
            // and observer are still rebuilt for the new view.
            if (viewModel.getPagedList().value == null) {
                loadFeeds()
            }
            setupAdapter()
            observeFeeds()
        } else {
            multiStateView?.viewState = 1
            refreshLayout?.isEnabled = false
        }
    }

    override fun onImpression(
        view: View, position: Int, itemId: String, feedTrackEvent: AnalyticsEvent,
        feed: Feed
    ) {
        // Forwards each impression to this view's tracker with the item position, id, event and
        // feed.
        visibilityTracker.trackView(view, position, itemId, feedTrackEvent, feed)
    }

    override fun onFeedIdSet(id: String?) {
        val list = viewModel.getPagedList().value
        // Only an absent or empty list switches to state 1, while the retry dialog is shown in
        // every case; retrying is a user-initiated refresh.
        if (list == null || list.isEmpty()) {
            multiStateView?.viewState = 1
        }
        DialogUtils.showRetryDialog(
            activity
        ) { refreshData(true) }
    }

    /**
     * Empties the views map; onDestroyView calls it, and subclasses may extend it.
     */
    open fun clearViews() {
        views.clear()
    }
}
