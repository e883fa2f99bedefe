/*
 * Builds the assistant landing screen: a collapsing header, a search bar and a tab strip over a
 * view pager whose pages come from the landing cards the view model publishes. onViewCreated gets
 * the view model, observes its cards and errors, and either shows a guest landing or asks the view
 * model to load. Each non-empty card list rebuilds the pager adapter, the tabs and the bottom
 * search bar. EventBus events for program switches, membership changes and navigation re-run the
 * guest check or move the pager. Tab selection is passed to the adapter, which tells the page
 * fragment. EventBus registration happens in onViewCreated and is undone in onDestroyView.
 */
package app.assistant.landing2

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingViewModel
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.gejc.android.googleplay.R
import app.core.main.databinding.AssistantLandingFragmentBinding as AssistantLandingBinding
import app.util.AvatarLoader
import app.util.GuestModeUtils
import app.util.ui.ColorUtils
import app.util.ui.ViewUtils
import app.userprofile.inject.UserStatus
import app.SessionUtils
import app.FeedConstants
import app.ThemeUtils
import app.analytics.Analytics
import app.model.EndpointType
import app.model.ItemCategory
import app.assistant.landing.LandingCardRequest
import app.assistant.landing.LandingItem
import app.navigation.SheetHost
import app.client.core.assistant.host.AssistantListener
import app.net.util.DeepLinkUtils
import app.net.util.ResolvedLink
import d.t.a.assistant.explore.AssistantExploreFragment
import d.t.a.assistant.inbox.AssistantInboxFragment
import app.assistant.notifications.AssistantNotificationsFragment
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class AssistantLandingFragment : RequestPriority(), SheetHost, AssistantListener {

    /**
     * Set in onCreateView; every use goes through safe calls.
     */
    var binding: AssistantLandingBinding? = null
    private var viewModel: AssistantLandingViewModel? = null
    private var pagerAdapter: AssistantPagerAdapter? = null
    /**
     * True only while onSelectionChanged last got position 0; it gates load tracking in
     * onTabFragmentSelected.
     */
    private var selected: Boolean = false
    /**
     * Last position passed to onTabFragmentSelected, -1 until the first call; onSelectionChanged
     * tracks a page load only when this is 0.
     */
    private var currentTab: Int = -1
    /**
     * Kept so setupTabs can remove the previous listener before adding a new one, otherwise every
     * rebuild would stack another listener and notify pages repeatedly.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    @Inject
    lateinit var mCacheManager: CacheManager

    /**
     * Linear scan that returns the value of the first card whose type matches, so a later card of
     * the same type is ignored; returns null when no card matches or the list is empty.
     */
    private fun findValueByType(type: ItemCategory, cards: List<LandingCardRequest<*>>): String? {
        cards.forEach {
            val item: LandingItem<*> = it
            if ( item.type == type ) return item.value
        }
        return null
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering when the view is
     * destroyed.
     */
    private fun bindViewModel() {
        viewModel?.apply {
            this.cards.observe(viewLifecycleOwner, Observer {
                showContent(it)
            })

            this.errors.observe(viewLifecycleOwner, Observer {
                binding?.multiState?.setViewState(1)
                Timber.d(it)
            })
        }

        binding?.apply {
            // Raises the search bar by the half_padding dimension so it draws above the content.
            ViewCompat.setElevation(this.searchBar.root, resources.getDimensionPixelSize(R.dimen.half_padding).toFloat())
            this.searchBar.root.setOnClickListener{
               openSearch()
            }
        }
    }

    /**
     * Registered users get the scrolling behaviour on the content and, when load is true, a
     * bootstrap load. Everyone else gets the guest landing: a pure guest sees join_now with a
     * LOGIN action, any other unregistered user sees complete_registration with a MY_FEED action.
     * The behaviour is then cleared.
     */
    private fun updateGuestMode(load: Boolean = true) {
        binding?.apply {
            setIsRegisteredUser(GuestModeUtils.isRegisteredUser())
            if ( GuestModeUtils.isRegisteredUser() ) {
                (this.contentContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.ScrollingViewBehavior()
                this.contentContainer.requestLayout()
            } else {
                AvatarLoader.showGuestLanding(this.multiState,
                        R.string.assistant_guest_langing,
                        R.string.assistant_guest_langing_secondary,
                        R.drawable.assistant_landing_guestmode,
                        requireContext().getString(if (UserStatus.isGuest(requireContext())) R.string.join_now else R.string.complete_registration),
                        if (UserStatus.isGuest(requireContext())) FeedConstants.ActionType.LOGIN else FeedConstants.ActionType.MY_FEED)
                (this.contentContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
                this.contentContainer.requestLayout()
                // Unregistered users only get the guest landing, nothing is loaded
                return
            }
        }

        // onViewCreated passes false when restoring from saved state, so a restored view does not
        // start loadBootstrap here.
        if (load) {
            viewModel?.loadBootstrap()
        }
    }

    /**
     * The offset runs from 0 down to minus totalScrollRange, so the header fades from opaque to
     * transparent as the bar collapses; with a range of 200 and an offset of -50, alpha is 1 -
     * 0.25 = 0.75.
     */
    private fun setupAppBarListener() {
        binding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            binding?.headerLayout?.alpha = 1 - Math.abs(i.toFloat() / appBarLayout.totalScrollRange)
        })
    }

    /**
     * When position 2 is the page shown in the tab strip, the app bar is expanded. The position is
     * stored as currentTab. Page 0 or 2 counts as a load only when this screen is selected and the
     * fragment is the pager's current item.
     */
    override fun onTabFragmentSelected(position: Int, fragment: Fragment) {
        binding?.apply {
            pagerAdapter?.apply {
                if ( position == 2 && getItemPosition(fragment) == tabLayout.selectedTabPosition) {
                    appBar.setExpanded(true)
                }

                currentTab = position

                if ( selected && ( position == 0 || position == 2)
                        && getItemPosition(fragment) == viewPager.currentItem) {
                    trackFragmentLoad(fragment)
                }
            }
        }
    }

    /**
     * The program's SEARCH action endpoint only decides whether search opens; the intent carries a
     * SEARCH deep link built with category assistant. The tap is tracked either way.
     */
    private fun openSearch() {
        val entity = mCacheManager.getProgramConfig()
        val endPoint = EndpointType.SEARCH.type
        val searchUrl = entity.getActionEndpoint(endPoint)

        if ( !searchUrl.isNullOrBlank() ) {
            val intent = DeeplinkHandler.createNoTrackIntent(requireActivity())
            val map: MutableMap<String?, String?> = HashMap()
            map["category"] = "assistant"
            val uri = Uri.parse(DeepLinkUtils.buildDeeplink(ResolvedLink.DeeplinkType.SEARCH, map))
            intent.data = uri
            startActivity(intent)
        }

        Analytics.trackEvent("ADV:AssistantSearch:tap")
    }

    /**
     * With add true, an existing badge is reused or a new one is created. Offsets come from dimens
     * through dpToPx and the colour is the theme primary; these are skipped when context is null,
     * but the badge is still made visible. With add false the badge is removed.
     */
    @SuppressLint("RestrictedApi")
    private fun setTabBadge(position: Int, add: Boolean) {
        // getTabAt returns null for an index with no tab, including POSITION_NONE from getItemPosition, so
        // nothing happens then.
        val tab = binding?.tabLayout?.getTabAt(position)
        if ( tab != null ) {
            if ( add ) {
                val badge = tab.orCreateBadge
                this.context?.resources?.let {
                    badge.verticalOffset = ViewUtils.dpToPx(it.getDimension(R.dimen.assistant_tab_vertical_offset), context)
                    badge.horizontalOffset = ViewUtils.dpToPx(it.getDimension(R.dimen.assistant_tab_horizontal_offset), context)
                    badge.backgroundColor = ThemeUtils.getPrimaryColor(context)
                }
                badge.isVisible = true
            } else {
                tab.removeBadge()
            }
        }
    }

    /**
     * The search bar appears only when the SERVICES card has a non-blank value. multiState then
     * gets bottom padding of bottom_bar_height so the bar does not cover content; otherwise the
     * padding goes back to 0 and the bar is GONE.
     */
    private fun updateBottomBar(cards: List<LandingCardRequest<*>>) {
        val allowQuickAction = !findValueByType(ItemCategory.SERVICES, cards).isNullOrBlank();

        if ( allowQuickAction) {
            binding?.apply {
                setSearchConfig(SessionUtils.getSearchConfig())
                multiState.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.bottom_bar_height))
                searchBar.root.visibility = View.VISIBLE
            }
        } else {
            binding?.apply {
                multiState.setPadding(0, 0,0, 0)
                searchBar.root.visibility = View.GONE;
            }
        }

    }

    /**
     * An empty list changes nothing, so multiState keeps whatever state it was showing.
     */
    private fun showContent(cards: List<LandingCardRequest<*>>) {
        if ( cards.isNotEmpty() ) {
            binding?.multiState?.setViewState(0)
            setupFragments(cards)
            updateBottomBar(cards)
        }
    }

    /**
     * setupWithViewPager creates one tab per adapter page, and the icon list lines up with the
     * pages because setupFragments adds an icon and its fragment together. Margins are set in raw
     * pixels.
     */
    private fun setupTabs(tabIcons: List<Int>) {
        binding?.apply {
            this.tabLayout.setupWithViewPager(this.viewPager)

            val defaultColor = ThemeUtils.getPrimaryColor(context)
            val tabColor = ColorUtils.createStateList(defaultColor, defaultColor, resources.getColor(R.color.grey))
            this.tabLayout.apply {
                this.tabIconTint = tabColor
                this.setUnboundedRipple(true)
                this.tabRippleColor = tabColor
            }

            for (i in tabIcons.indices) {
                val tab = this.tabLayout.getTabAt(i)
                tab?.setIcon(tabIcons[i])
                tab?.view?.let {
                    // The title is found through the icon's index in the companion tabIcons, so
                    // tabTitles must keep the same order; the explore icon at index 1 gives
                    // assistant_tab_explore.
                    it.contentDescription = getString(tabTitles[Companion.tabIcons.indexOf(tabIcons[i])])
                    it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    val params = it.layoutParams as ViewGroup.MarginLayoutParams
                    params.rightMargin = 20
                    params.leftMargin = 20
                }
            }

            tabSelectedListener?.let { this.tabLayout.removeOnTabSelectedListener(it) }
            // Calling super keeps tab taps switching the pager page; the adapter then tells that
            // page fragment whether it is selected.
            tabSelectedListener = object : TabLayout.ViewPagerOnTabSelectedListener(this.viewPager) {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    super.onTabSelected(tab)
                    pagerAdapter?.notifyTabSelected(tab.position, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    super.onTabUnselected(tab)
                    pagerAdapter?.notifyTabSelected(tab.position, false)
                }
            }
            tabSelectedListener?.let { this.tabLayout.addOnTabSelectedListener(it) }
        }
    }

    /**
     * Reuses the adapter after clearing its pages, or creates it on the first call. Pages follow
     * companion tabIcons order. Inbox is always added. Explore is added only for a non-blank
     * SERVICES value and gets the QUICK_ACTIONS value, which may be null. Notifications is added
     * only for a non-blank NOTIFICATION value. With SERVICES set and no NOTIFICATION card, the
     * pages are inbox and explore.
     */
    private fun setupFragments(cards: List<LandingCardRequest<*>>) {
        val tabIconsToDisplay : MutableList<Int> = mutableListOf()
        pagerAdapter?.apply {
            clearFragments()
        } ?: AssistantPagerAdapter(childFragmentManager).apply {
            pagerAdapter = this@apply
        }
        tabIcons.forEach { icon ->
            when(icon) {
                R.drawable.assistant_tab_explore_icon_with_badge-> findValueByType(ItemCategory.SERVICES, cards)?.let { services ->
                    if (!services.isBlank()) {
                        val actions = findValueByType(ItemCategory.QUICK_ACTIONS, cards)
                        tabIconsToDisplay.add(icon)
                        pagerAdapter?.addFragment(AssistantExploreFragment.newInstance(services, actions ))
                    }
                }
                R.drawable.assistant_tab_notification_icon_with_badge-> findValueByType(ItemCategory.NOTIFICATION, cards)?.let { notification ->
                    if ( !notification.isBlank()) {
                        tabIconsToDisplay.add(icon)
                        pagerAdapter?.addFragment(AssistantNotificationsFragment.newInstance(notification ))
                    }
                }
                R.drawable.assistant_tab_inbox_icon_with_badge-> {
                    tabIconsToDisplay.add(icon)
                    pagerAdapter?.addFragment(AssistantInboxFragment())
                }
            }
        }
        pagerAdapter?.notifyDataSetChanged()

        binding?.apply {
            this.viewPager.adapter = pagerAdapter
            this.viewPager.reset()
            // With at most three pages, a limit of 3 keeps every page alive.
            this.viewPager.offscreenPageLimit = 3
            setupTabs(tabIconsToDisplay)
        }
    }

    /**
     * Sends one load event per known page type; any other fragment is not tracked.
     */
    private fun trackFragmentLoad( fragment: Fragment) {
        if ( fragment is AssistantExploreFragment ) {
            Analytics.trackEvent("ADV:AssistantExplore:load")
        } else if ( fragment is AssistantInboxFragment ) {
            Analytics.trackEvent("ADV:AssistantInbox:load")
        } else if ( fragment is AssistantNotificationsFragment ) {
            Analytics.trackEvent("ADV:NotificationsHistory:load")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.assistant_landing_fragment, container, false)
        return binding?.root
    }

    /**
     * Mirrors the register call in onViewCreated so no events reach a fragment without a view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Has no MAIN thread mode, so it runs on the posting thread. It switches multiState to state
     * 3, clears the cards and re-runs the guest check with loading, so registered users reload.
     */
    @Subscribe
    fun onEvent(data: SwitchProgramUpdateUIEvent?) {
        binding?.multiState?.setViewState(3)
        viewModel?.clearCards()
        updateGuestMode()
    }

    /**
     * Saves the pager page under current_tab; onViewCreated reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding?.viewPager?.currentItem?.let {
            outState.putInt("current_tab", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Host position 0 means this screen is selected. On selection the registered flag is
     * refreshed, and the current page is tracked if the last reported inner tab was 0.
     */
    override fun onSelectionChanged(position: Int) {
        selected = position == 0
        if ( selected && activity != null ) {
            binding?.apply {
                setIsRegisteredUser(GuestModeUtils.isRegisteredUser())

                if ( currentTab == 0) {
                    pagerAdapter?.let { trackFragmentLoad(it.getItem(this.viewPager.currentItem)) }
                }
            }
        }
    }

    /**
     * The view model must exist before bindViewModel observes it. Loading runs only on a fresh
     * start, the saved page is restored, then EventBus registration begins.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(AssistantLandingViewModel::class.java)
        setupAppBarListener()
        bindViewModel()
        updateGuestMode(savedInstanceState == null)
        savedInstanceState?.let {
            val tabToOpen = it.getInt("current_tab")
            binding?.viewPager?.currentItem = tabToOpen
        }

        EventBus.getDefault().register(this)
        Analytics.trackEvent("ADV:AssistantTab:load")
    }

    /**
     * tabIcons sets tab order and tabTitles is parallel to it by index.
     */
    companion object {
        fun create(): AssistantLandingFragment {
            return AssistantLandingFragment()
        }

        //add new icons to list to display tabs
        @JvmField
        val tabIcons = intArrayOf(R.drawable.assistant_tab_inbox_icon_with_badge,
                R.drawable.assistant_tab_explore_icon_with_badge,
                R.drawable.assistant_tab_notification_icon_with_badge)

        //add new title strings to list to be used as contentDescription
        @JvmField
        val tabTitles = intArrayOf(R.string.assistant_tab_inbox,
                R.string.assistant_tab_explore,
                R.string.assistant_tab_notification)
    }

    /**
     * Besides the title, refreshes the header config from the session.
     */
    override fun updateTitle(title: String) {
        binding?.apply {
            setTitle(title)
            setHeaderConfig(SessionUtils.getHeaderConfig())
        }
    }

    override fun getFragment(): Fragment = this

    /**
     * A badge is shown when messageCount is above zero. A fragment not in the adapter yields
     * POSITION_NONE, so no tab changes.
     */
    override fun updateBadge(messageCount: Int, assistantFragment: Fragment) {
        pagerAdapter?.let { adapter ->
            setTabBadge(adapter.getItemPosition(assistantFragment), messageCount > 0)
        }
    }

    /**
     * Re-runs the guest check only when the event reports a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramMembershipDataChanged) {
        if (event.hasChanged()) {
            updateGuestMode()
        }
    }

    /**
     * The sticky event is removed so it is not delivered again on the next registration. The
     * payload is a page index: payload 1 with two pages selects page 1, payload 3 is ignored, and
     * a non-numeric payload makes toInt throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AssistantEvent<String>) {
        if (event.eventType === AssistantEvent.Type.NAVIGATION) {
            EventBus.getDefault().removeStickyEvent(event)
            if (!event.payload.isNullOrBlank()) {
                pagerAdapter?.let { adapter ->
                    val position = event.payload.toInt()
                    if ( position < adapter.count ) {
                        binding?.viewPager?.currentItem = position
                    }
                }
            }
        }
    }
}
