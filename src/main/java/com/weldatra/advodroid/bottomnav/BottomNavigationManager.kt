/*
 * Connects an AHBottomNavigation bar to a ViewPager whose pages come from a TabPagerAdapter keyed
 * by tab names ("feed", "assistant", an optional "create_article", "menu"). Bar taps go through
 * onTabSelected, which may block the tab, moves the pager, adjusts elevation and scroll
 * translation, logs analytics and tells each tab's SheetHost whether it was selected, reselected
 * or left. Between resume and pause the manager listens on the EventBus for badge counts and
 * program data updates. When the submission permission no longer matches whether "create_article"
 * exists, a fresh adapter is built and setupTabs recreates the bar items.
 */
package com.weldatra.advodroid.bottomnav

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.UpdateFeedEvent
import com.weldatra.gejc.android.googleplay.R
import app.assistant.ui.AssistantFragmentFactory
import app.analytics.Analytics
import app.navigation.SheetHost
import app.util.ui.ToastUtils
import app.util.ui.ViewUtils
import app.ThemeUtils
import app.assistant.ProgramSession
import app.hilt.fragment.FeedFragment
import app.menu.MainMenuFragment
import app.meldalix.SubmissionStatsFragment
import app.userprofile.inject.UserStatus
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Observes the activity lifecycle, which drives EventBus registration and removes this observer on
 * destroy.
 */
class BottomNavigationManager(
  private val activity: AppCompatActivity,
  private val fragmentManager: FragmentManager,
  private val viewPager: ViewPager,
  private val bottomNavigation: AHBottomNavigation
) : LifecycleObserver {

  /**
   * Replaced as a whole in rebuildTabs and on ProgramDataUpdatedEvent. viewPager.adapter is always
   * reassigned to the same new instance.
   */
  private var tabAdapter: TabPagerAdapter

  @Inject
  lateinit var programDataCacheManager: ProgramSession

  /**
   * Captured once from the bar, so it can be restored after the assistant tab sets the elevation
   * to 0.
   */
  private val elevation: Float

  /**
   * The TabInfo last told it was selected. It receives state 2 when a different tab is chosen.
   */
  private var lastSelectedTab: TabInfo? = null

  // Page ids, one per TabInfo: a rebuilt adapter's pages get new fragment tags, so the pager
  // shows their own content, not a detached page of the old adapter at the same position.
  private var nextTabId = 0L

  /**
   * This block must stay below nextTabId's initializer, because property initializers run in
   * source order. Otherwise the TabInfos built here would get ids that a later reset to 0 would
   * hand out again.
   */
  init {
    // Must run before the adapter is built, because buildTabs reads the lateinit
    // programDataCacheManager.
    WeldaTraApplication.getComponent().inject(this)
    tabAdapter = TabPagerAdapter(fragmentManager)
    elevation = bottomNavigation.elevation
    activity.lifecycle.addObserver(this)
    // The pager keeps up to 4 pages on each side of the current one. With at most four tabs, every
    // page stays attached.
    viewPager.offscreenPageLimit = 4
    viewPager.adapter = tabAdapter
    setupTabs()
  }

  // Selection state passed to the tab content: 0 selected, 1 reselected, 2 unselected.
  private fun onTabSelected(position: Int, reselected: Boolean): Boolean {
    // The position comes from the bar and is looked up in map insertion order. A position past the
    // end rejects the tap with false.
    val toolbarTabEntry = tabAdapter.getEntryAt(position) ?: return false
    // A blocked tap returns before any pager, elevation, analytics or notification change.
    if (blockTabIfNeeded(toolbarTabEntry.key)) return false
    if (!reselected) {
      updateTranslationBehavior(toolbarTabEntry.key)
    }

    if (toolbarTabEntry.key == "assistant") {
      ViewCompat.setElevation(bottomNavigation, 0f)
    } else {
      ViewCompat.setElevation(bottomNavigation, elevation)
    }

    // Read before the pager moves, so analytics records the tab being left.
    val previousEntry = tabAdapter.getEntryAt(viewPager.currentItem)
    toolbarTabEntry.value?.let {
      viewPager.setCurrentItem(
        it.position,
          UserStatus.isActive(activity)
      )
    }
    trackTabTap(toolbarTabEntry.key, previousEntry?.key)
    if (reselected) {
      toolbarTabEntry.value?.notifySelectionChanged(
        1
      )
    } else {
      toolbarTabEntry.value?.notifySelectionChanged(
        0
      )
      ViewUtils.hideSoftKeyboard(activity)
    }

    // A reselection has equal TabInfos here, so only a real switch sends state 2 to the previous
    // tab.
    if (lastSelectedTab != null && lastSelectedTab != toolbarTabEntry.value) {
      lastSelectedTab?.notifySelectionChanged(
        2
      )
    }

    lastSelectedTab = toolbarTabEntry.value

    return true
  }

  /**
   * Looks up the entry whose stored TabInfo position matches the bar's item. "assistant", an
   * unknown key or no match all give "".
   */
  fun getCurrentTabName(): String {
    val entry = tabAdapter.findTabByPosition(bottomNavigation.currentItem) ?: return ""
    return when (entry.key) {
      "feed" -> "HOME"
      "create_article" -> "SUBMIT"
      "menu" -> "MENU"
      else -> ""
    }
  }

  /**
   * Returns true (blocked) when the user is not active and the tab is not feed, menu or assistant.
   * Only "create_article" shows a toast: the guest string when isGuest, otherwise the other
   * string.
   */
  private fun blockTabIfNeeded(tabName: String): Boolean {
    if (!UserStatus.isActive(activity) &&
      tabName != "feed" &&
      tabName != "menu" &&
      tabName != "assistant"
    ) {
      val isGuest = UserStatus.isGuest(activity)
      if (tabName == "create_article") {
        ToastUtils.showToast(
          activity,
          if (isGuest) R.string.guest_mode_submit_tab else R.string.registering_mode_submit_tab,
          Toast.LENGTH_LONG
        )
      }
      return true
    }
    return false
  }

  private fun updateTranslationBehavior(tabName: String) {
    bottomNavigation.setBehaviorTranslationEnabled(tabName == "feed")
  }

  /**
   * The "location" parameter is added only when a non-blank previous tab name exists. A key
   * outside the four cases tracks nothing.
   */
  private fun trackTabTap(tabName: String, previousTabName: String?) {
    val analytics = Analytics.builder()

    previousTabName?.takeIf { it.isNotBlank() }
      ?.let {
        analytics.withParam("location", it)
      }

    when (tabName) {
      "create_article" -> analytics.track("ADV:Submit:tap")
      "feed" -> analytics.track("ADV:HomeTab:tap")
      "menu" -> analytics.track("ADV:MenuTab:tap")
      "assistant" -> analytics.track("ADV:AssistantTab:tap")
    }
  }

  fun resetBottomBar() {
    bottomNavigation.restoreBottomNavigation()
  }

  /**
   * Stores the tab key rather than the index, because indexes shift. For example, "menu" is at 3
   * with the submit tab and at 2 without it.
   */
  fun saveState(outState: Bundle) {
    val currentEntry = tabAdapter.findTabByPosition(viewPager.currentItem)
    if (currentEntry != null) {
      outState.putString(STATE_SELECTED_TAB, currentEntry.key)
    }
  }

  /**
   * selectedItemPosition comes from TabInfo.position (-1 when the key is missing) and tabPosition
   * from map order. buildTabs assigns both in the same sequence.
   */
  fun restoreSelectedTab(selectedTab: String) {
    if (StringUtils.isBlank(selectedTab)) return

    val tabInfo = tabAdapter.getTabs()[selectedTab]
    val selectedItemPosition = tabInfo?.position ?: -1

    val tabPosition = tabAdapter.indexOfTab(selectedTab)
    if (tabPosition >= 0 && bottomNavigation.currentItem != selectedItemPosition) {
      bottomNavigation.setCurrentItem(tabPosition)
    }
  }

  fun setupTabs() {
    // Clearing first lets rebuildTabs and the program-data handler call this again without
    // duplicating items.
    bottomNavigation.removeAllItems()
    bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE)
    val bottomNavigationItems = tabAdapter.getTabs().values.mapNotNullTo(ArrayList()) { tab ->
      tab?.let { AHBottomNavigationItem(it.titleRes, it.iconRes, 0) }
    }
    bottomNavigation.addItems(bottomNavigationItems)
    // Item views exist only after layout, so accessibility is set up on the first layout pass. The
    // listener then removes itself, so this runs once per setupTabs call.
    bottomNavigation.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        bottomNavigation.viewTreeObserver.removeOnGlobalLayoutListener(this)
        bottomNavigationItems.indices.forEach { index ->
          bottomNavigation.getViewAtPosition(index)?.apply {
            isFocusable = true
            contentDescription = bottomNavigationItems[index].getTitle(activity)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
          }
        }
      }
    })

    bottomNavigation.setOnTabSelectedListener { position, reselected ->
      onTabSelected(position, reselected)
    }
    applyColors()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onActivityDestroy() {
    activity.lifecycle.removeObserver(this)
  }

  /**
   * Registration lasts from resume to pause. Events posted while paused are not delivered to this
   * manager.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onActivityPause() {
    EventBus.getDefault().unregister(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onActivityResume() {
    EventBus.getDefault().register(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(counterUpdateEvent: BottomNavCounterUpdateEvent) {
    updateBadge(counterUpdateEvent.tabName, counterUpdateEvent.count)
  }

  fun setBottomBarVisible(visible: Boolean) {
    if (visible) {
      bottomNavigation.restoreBottomNavigation(true)
    } else {
      bottomNavigation.hideBottomNavigation(true)
    }
  }

  /**
   * A count of 0 or less leaves the builder empty, so an empty notification is set; rebuildTabs
   * uses this with 0 to reset the assistant badge. For example, 150 shows the bottombar_count_99
   * string and 7 shows "7". The badge index is the key's map order from indexOfTab.
   */
  private fun updateBadge(tabName: String, count: Int) {
    val notification = AHNotification.Builder()
    if (count > 0) {
      notification.setText(if (count > 99) activity.getString(R.string.bottombar_count_99) else count.toString())
        .setBackgroundColor(ThemeUtils.getAccentColor(activity))
        .setTextColor(ContextCompat.getColor(activity, R.color.white)).build()
    }
    bottomNavigation.setNotification(notification.build(), tabAdapter.indexOfTab(tabName))
  }

  /**
   * The adapter is replaced only when the permission and the presence of "create_article"
   * disagree, but the bar items are always rebuilt. For example, if the permission is now true and
   * the map has no "create_article", the new adapter has 4 tabs and "menu" moves from 2 to 3.
   */
  fun rebuildTabs() {
    updateBadge("assistant", 0)
    if (programDataCacheManager.isMobileContentSubmissionAllowed() != tabAdapter.getTabs()
        .containsKey("create_article")
    ) {
      tabAdapter = TabPagerAdapter(fragmentManager)
      viewPager.adapter = tabAdapter
    }
    setupTabs()
  }

  fun applyColors() {
    bottomNavigation.setAccentColor(ThemeUtils.getAccentColor(activity))
    bottomNavigation.setInactiveColor(ContextCompat.getColor(activity, R.color.bottom_nav_inactive_color))
    bottomNavigation.setDefaultBackgroundResource(R.color.default_bg_color)
  }

  /**
   * Does the same check as rebuildTabs but only when isUpdated is set. It also posts
   * ProgramMembershipDataChanged(false) and rebuilds the bar only when the adapter changed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ProgramDataUpdatedEvent) {
    if (event.isUpdated && programDataCacheManager.isMobileContentSubmissionAllowed() != tabAdapter.getTabs()
        .containsKey("create_article")
    ) {
      tabAdapter = TabPagerAdapter(fragmentManager)
      viewPager.adapter = tabAdapter
      EventBus.getDefault().post(ProgramMembershipDataChanged(false))
      setupTabs()
    }
  }

  /**
   * With no threadMode given, EventBus's default POSTING mode delivers this on the thread that
   * posted the event.
   */
  @Subscribe
  fun onEvent(event: UpdateFeedEvent) {
    resetBottomBar()
  }

  /**
   * An inner class, so each instance draws its id from the manager's nextTabId. Its content is
   * created once, at construction. An unknown type gives null content, and getItem would then
   * throw for that page.
   */
  inner class TabInfo(
    val type: String,
    val position: Int,
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val titleRes: Int
  ) {
    /**
     * For example, a first adapter without submission gets ids 0 (feed), 1 (assistant) and 2
     * (menu). A rebuilt adapter with submission then gets ids 3 to 6, so no fragment tags collide.
     */
    val id = nextTabId++

    val content: SheetHost? = createContent()

    fun createContent(): SheetHost? {
      return when (type) {
        "feed" -> FeedFragment()
        "create_article" -> SubmissionStatsFragment.newInstance()
        "menu" -> MainMenuFragment.newInstance()
        "assistant" -> AssistantFragmentFactory.newInstance()
        else -> null
      }
    }

    fun getFragment(): Fragment? {
      return content?.getFragment()
    }

    fun notifySelectionChanged(type: Int) {
      content?.onSelectionChanged(type)
    }
  }

  /**
   * count is set only by buildTabs and equals the number of tabs added.
   */
  inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var tabs: LinkedHashMap<String, TabInfo?> = LinkedHashMap()
    private var count: Int = 0

    init {
      buildTabs()
    }

    /**
     * Walks the map in insertion order. A negative position or one past the end returns null.
     */
    fun getEntryAt(position: Int): Map.Entry<String, TabInfo?>? {
      var index = 0
      for (toolbarTabEntry in tabs.entries) {
        if (index == position) {
          return toolbarTabEntry
        }
        index++
      }
      return null
    }

    override fun getCount(): Int {
      return count
    }

    /**
     * Falls back to the raw position only when no TabInfo stores that position.
     */
    override fun getItemId(position: Int): Long {
      return findTabByPosition(position)?.value?.id ?: position.toLong()
    }

    /**
     * Fails with an IllegalStateException that lists the current map when no fragment exists for
     * the position.
     */
    override fun getItem(position: Int): Fragment {
      val fragment = findTabByPosition(position)?.value?.getFragment()
      checkNotNull(fragment) { "Wrong fragment position. Current fragments: $tabs" }
      return fragment
    }

    /**
     * The tabs parameter is the map being built, while this.tabs is the previous map. On a repeat
     * buildTabs on the same adapter, an existing TabInfo is reused, keeping its id and content.
     */
    private fun addTab(tabs: LinkedHashMap<String, TabInfo?>, type: String, @DrawableRes icon: Int, @StringRes title: Int, position: Int) {
      if (this.tabs.containsKey(type)) {
        tabs[type] = this.tabs[type]
      } else {
        tabs[type] = TabInfo(type, position, icon, title)
      }
    }

    /**
     * Positions follow insertion order. With submission the order is feed 0, assistant 1,
     * create_article 2, menu 3, giving a count of 4; without it, menu is 2 and the count is 3. The
     * field is swapped only after the map is complete.
     */
    fun buildTabs() {
      val tabs = LinkedHashMap<String, TabInfo?>()
      var position = 0
      addTab(tabs, "feed", R.drawable.nav_tab_feed_indicator_selector, R.string.tab_home, position++)
      addTab(tabs, "assistant", R.drawable.nav_tab_assistant_indicator_selector, R.string.tab_assistant, position++)
      if (programDataCacheManager.isMobileContentSubmissionAllowed()) {
        addTab(tabs, "create_article", R.drawable.nav_tab_post_indicator_selector, R.string.tab_submit, position++)
      }
      addTab(tabs, "menu", R.drawable.nav_tab_menu_indicator_selector, R.string.tab_menu, position++)
      this.tabs = tabs
      this.count = position
    }

    /**
     * If the loop runs off the end, position equals the size and -1 is returned. An empty map also
     * gives -1, because 0 equals the size 0.
     */
    fun indexOfTab(tabName: String): Int {
      var position = 0
      for (toolbarTabEntry in tabs.entries) {
        if (toolbarTabEntry.key == tabName) break
        position++
      }
      return if (position == tabs.size) {
        -1
      } else {
        position
      }
    }

    /**
     * Matches on each TabInfo's stored position, not on its place in the map.
     */
    fun findTabByPosition(position: Int): Map.Entry<String, TabInfo?>? {
      for (toolbarTabEntry in tabs.entries) {
        if (toolbarTabEntry.value?.position == position) {
          return toolbarTabEntry
        }
      }
      return null
    }

    /**
     * Returns the live map itself, not a copy. A later buildTabs assigns a new map, so callers
     * holding the old one keep seeing the old one.
     */
    fun getTabs(): LinkedHashMap<String, TabInfo?> {
      return tabs
    }
  }

  companion object {
    /**
     * The Bundle key under which saveState stores the selected tab's key.
     */
    const val STATE_SELECTED_TAB = "selected_tab"
  }
}
