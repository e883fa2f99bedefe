/*
 * Shows a two-column paged grid of channels that the user can follow or unfollow, with
 * pull-to-refresh, a search entry point and empty or error states. onCreate wires the parts in
 * order: it gets ExploreViewModel, has it build the paged LiveData, registers on the EventBus,
 * sets up the list and toolbar, and then observes the view model, which starts the first refresh.
 * Channel lists flow from the view model into onChannelsChanged and the adapter, and error codes
 * flow into showErrorState. Connectivity and feed-update events, the retry dialog and swipe
 * gestures all lead back to refreshChannels. The multi-state view uses 0 for content, 1 for error
 * and 2 for empty.
 */
package com.weldatra.advodroid.explore

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import app.SessionUtils
import app.FeedConstants.ActionType
import app.analytics.Analytics
import app.core.main.databinding.ActivityExploreBinding2 as ActivityExploreBinding
import app.core.main.databinding.CommonMultiStateEmptyViewBinding as CommonEmptyViewBinder
import app.base.BaseActivity
import app.explore.ChannelCardAdapter
import app.explore.ChannelClickHandler
import app.explore.model.ChannelItem
import app.core.base.network.status.ConnectionState
import app.net.util.DeepLinkUtils
import app.net.util.ResolvedLink
import core.common.app.navigation.util.NavigationUtils
import app.userprofile.inject.UserStatus
import app.util.AvatarLoader
import app.util.ui.DialogUtils
import app.core.base.util.view.SpaceItemDecoration
import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.ConnectivityChangeEvent
import com.weldatra.advodroid.events.UpdateFeedEvent
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.HashMap
import javax.inject.Inject

@AndroidEntryPoint
@DeepLink
class ExploreActivity : BaseActivity(), ChannelClickHandler {

    @Inject
    lateinit var cacheManager: CacheManager

    /**
     * These lateinit fields are assigned in onCreate, which must happen before any observer,
     * listener or event handler that reads them runs.
     */
    lateinit var mViewModel: ExploreViewModel
    lateinit var mViewBinder: ActivityExploreBinding
    lateinit var mChannelsAdapter: ChannelCardAdapter
    /**
     * Only showGuestEmptyState assigns this, so reading it before a guest or registering empty
     * state has been shown throws.
     */
    lateinit var mCommonEmptyViewBinder: CommonEmptyViewBinder
    var userId: String? = null

    private fun onRetryClicked() {
        mViewModel.refreshChannels()
    }

    /**
     * A null or empty page list does not clear the grid. The empty state appears only when the
     * adapter itself holds nothing, so content already on screen stays during a refresh that
     * briefly yields no items.
     */
    private fun onChannelsChanged(channels: PagedList<ChannelItem>?) {
        if (channels != null && !channels.isEmpty()) {
            showChannels(channels)
        } else {
            // Check if we should show empty state
            if (mChannelsAdapter.isListEmpty()) {
                showEmptyState()
            }
        }
    }

    /**
     * Null means no error, because the view model resets the value to null on load and after a
     * successful fetch. Only non-null codes reach showErrorState.
     */
    private fun onErrorChanged(code: Int?) {
        code?.let { showErrorState(it) }
    }

    private fun onSearchBarClicked(view: View) {
        launchSearch()
    }

    private fun onSearchIconClicked(view: View) {
        launchSearch()
    }

    private fun onRefreshRequested() {
        mViewModel.refreshChannels()
    }

    /**
     * Switches to the error view only from the content view, so an empty state (2) already on
     * screen stays. Code 1000 opens an error dialog, and 1001 or 1002 open a retry dialog whose
     * retry refreshes again. The view model posts 1002 when the fetch ends with
     * NoSuchElementException, and any other code only changes the view state.
     */
    fun showErrorState(code: Int) {
        // View states: 0 = content, 1 = error
        if (mViewBinder.multiStateView.viewState == 0) {
            mViewBinder.multiStateView.viewState = 1
        }
        Timber.d("Update channels error")
        when (code) {
            1000 -> DialogUtils.showErrorDialog(this, true)
            1001, 1002 -> DialogUtils.showRetryDialog(this) { onRetryClicked() }
            else -> {}
        }
    }

    fun showChannels(channels: PagedList<ChannelItem>) {
        // The spinner stops for every delivered list, even when the check below keeps that list
        // off screen.
        mViewBinder.swipeRefreshLayout.isRefreshing = false
        // Only active users get the list. Others keep the empty state that onCreate set for them.
        if (UserStatus.isActive(this)) {
            mViewBinder.multiStateView.viewState = 0
            mChannelsAdapter.submitList(channels)
        }
    }

    fun setupRecyclerView() {
        // Spacing between grid cells, in pixels, taken from a dimension resource.
        val explore_channels_decoration = resources.getDimensionPixelSize(R.dimen.explore_channels_decoration)
        mChannelsAdapter = ChannelCardAdapter(this)
        mViewBinder.recyclerView.apply {
            layoutManager = GridLayoutManager(this@ExploreActivity,
                    2)
            addItemDecoration(SpaceItemDecoration(explore_channels_decoration))
            adapter = mChannelsAdapter
        }
    }

    /**
     * Builds an empty view with an action button for guests and registering users, and its
     * description depends on whether topics are enabled. The button's tag selects the action:
     * LOGIN for guests and MY_FEED for everyone else, including registering users.
     */
    fun showGuestEmptyState(bottomText: String) {
        mCommonEmptyViewBinder = AvatarLoader.createEmptyViewWithAction(this,
                R.drawable.channels_empty,
                getString(R.string.explore_tab_guest_title),
                if (cacheManager.programSettings.isTopicsEnabled) getString(R.string.explore_tab_guest_description_topic) else getString(R.string.explore_tab_guest_description),
                bottomText, true)
        mCommonEmptyViewBinder.emptyButton.tag =
                if (UserStatus.isGuest(this)) ActionType.LOGIN else ActionType.MY_FEED
        // View state 2 = empty
        mViewBinder.multiStateView.setViewForState(mCommonEmptyViewBinder.root,
                2, true)
    }

    /**
     * Chooses between the guest, registering and plain informational empty views. Only the first
     * two have an action button.
     */
    fun showEmptyState() {
        if (UserStatus.isGuest(this)) {
            showGuestEmptyState(getString(R.string.join_now))
        } else if (UserStatus.isRegistering(this)) {
            showGuestEmptyState(getString(R.string.complete_registration))
        } else {
            // Info empty state
            val binder = AvatarLoader.createEmptyView(this,
                    R.drawable.channels_empty,
                    getString(R.string.empty_contentview_primary),
                    getString(R.string.empty_contentview_secondary),
                    true)
            mViewBinder.multiStateView.setViewForState(binder.root,
                    2, true)
        }
    }

    fun setupRegistrationPrompt() {
        if (UserStatus.isGuest(this) || UserStatus.isRegistering(this)) {
            mViewBinder.registrationPrompt.setButtonIds(R.id.explore_unregister, R.id.explore_unregister)
            mViewBinder.registrationPrompt.show()
        }
    }

    fun observeViewModel() {
        // The observers are bound to this activity's lifecycle, and the refresh after subscribing
        // starts the first network fetch.
        mViewModel.pagedCardsModelListLiveData.observe(this, ::onChannelsChanged)
        mViewModel.errorCode.observe(this, ::onErrorChanged)
        mViewModel.refreshChannels()
        Analytics.trackEvent("ADV:ExploreTab:load")
    }

    override fun onBackPressed() {
        // As task root there is no screen beneath this one, so NavigationUtils is asked to go home
        // before super finishes the activity.
        if (isTaskRoot) {
            NavigationUtils.finishToHome(this)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinder = DataBindingUtil.setContentView(this,
                R.layout.activity_explore) as ActivityExploreBinding
        mViewModel = ViewModelProvider(this).get(ExploreViewModel::class.java)
        // Must run before observeViewModel, which reads the lateinit LiveData this call creates.
        mViewModel.loadChannels()
        // Balanced by unregister in onDestroy. From here on, both @Subscribe handlers below can
        // receive events.
        EventBus.getDefault().register(this)
        userId = SessionUtils.getUserId()
        setupRegistrationPrompt()
        // Must come before observeViewModel, because onChannelsChanged reads mChannelsAdapter.
        setupRecyclerView()
        mViewBinder.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        mViewBinder.swipeRefreshLayout.setColorSchemeResources(R.color.actionbar_tab_text)

        // Guests and registering users get their empty state up front. showChannels replaces it
        // only when UserStatus reports the user as active.
        if (UserStatus.isGuest(this)) {
            showGuestEmptyState(getString(R.string.join_now))
        } else if (UserStatus.isRegistering(this)) {
            showGuestEmptyState(getString(R.string.complete_registration))
        }

        setupActionBar()
        observeViewModel()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: ConnectivityChangeEvent) {
        // Only a change to CONNECTED triggers a reload. Other connection states are ignored.
        if (event.state == ConnectionState.CONNECTED) {
            mViewModel.refreshChannels()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupActionBar() {
        mViewBinder.toolbar.title = ""
        setSupportActionBar(mViewBinder.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        mViewBinder.searchBar.setOnClickListener { onSearchBarClicked(it) }
        if (cacheManager.programSettings.isTopicsEnabled) {
            val searchTopics = mViewBinder.searchBar.findViewById<TextView>(R.id.search_text_label)
            searchTopics.text = getString(R.string.search_hint_topics)
        }
        mViewBinder.searchIcon.setOnClickListener { onSearchIconClicked(it) }
    }

    override fun onChannelClick(view: View, exploreModel: ChannelItem) {
        // Following flag and count are flipped locally before the server call; e.g. 10 followers
        // while not following becomes following with 11.
        // Zero-based index in the adapter as text, "-1" when the item is not in the list, "null"
        // when no list was submitted.
        val position = mChannelsAdapter.currentList?.indexOf(exploreModel).toString()
        // Built before the flip below, because buildTrackEvent reads followingStatus to choose
        // between the follow and unfollow event names.
        val trackEvent = mViewModel.buildTrackEvent(exploreModel, position)
        val isFollowing = exploreModel.contentChannel.followingStatus
        exploreModel.contentChannel.followingStatus = !isFollowing
        var followerCount = exploreModel.contentChannel.followerCount
        followerCount += (if (!isFollowing) 1 else -1)
        // The new count is stored on the item itself, while the following flag is flipped on its
        // contentChannel.
        exploreModel.followerCount = followerCount
        val channelId = exploreModel.contentChannel.id
        // The repository write and the queued server job are started separately, and neither
        // reports its result back to this screen.
        mViewModel.updateChannelFollowing(channelId, !isFollowing)
        mViewModel.trackFollowEvent(trackEvent, channelId, !isFollowing)
    }

    fun launchSearch() {
        // Search opens through a deep link with category=search, and the tap is tracked with
        // location "discover".
        val intent = DeeplinkHandler.createNoTrackIntent(this)
        val params = HashMap<String, String?>()
        params["category"] = "search"
        intent.data = Uri.parse(DeepLinkUtils.buildDeeplink(ResolvedLink.DeeplinkType.SEARCH, params))
        startActivity(intent)
        Analytics.builder().withParam("location", "discover").build().track("ADV:Search:tap")
    }

    @Subscribe
    fun onEvent(event: UpdateFeedEvent) {
        // Feed updates reload the channels only when the event asks for a refresh.
        if (event.shouldRefresh()) {
            mViewModel.refreshChannels()
        }
    }
}
