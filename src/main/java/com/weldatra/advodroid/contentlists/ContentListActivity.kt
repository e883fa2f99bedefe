/*
 * Hosts one screen that shows a list of content picked by a ContentListType read from the launch
 * intent, a deep link or saved state. onCreate reads the extras into fields and resolves the type,
 * finishing at once if it stays null. It then binds the layout, builds the SectionHeaderModel
 * header for that type and, on first creation only, adds the matching list fragment. Bookmarks get
 * a two-tab pager instead of a single fragment. While resumed, the activity is registered on the
 * default EventBus so posted events can change the header or show error dialogs and snackbars.
 */
package com.weldatra.advodroid.contentlists

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ThemeUtils
import app.analytics.Analytics
import app.fragment.BackHandledFragment
import app.FeedConstants.ContentListType
import app.FeedConstants.FeedType
import app.FeedConstants.Kind
import app.core.main.databinding.ActivityContentListBinding as ContentListBinding
import app.base.BaseActivity as AppBaseActivity
import app.reactions.feed.FilterPagerAdapter
import app.reactions.feed.model.SectionHeaderModel
import app.reactions.feed.ui.LikeListFragment
import app.hilt.fragment.BookmarkFragment
import core.common.app.navigation.util.NavigationUtils
import app.client.core.util.FragmentUtils
import app.util.ui.DialogUtils
import app.util.ui.ViewUtils
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.weldatra.advodroid.events.ContentListUpdateEvent
import com.weldatra.advodroid.events.NoNetworkEvent
import com.weldatra.advodroid.events.PostNotPublishedEvent
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
@DeepLink("app://contentlist.example/contentlist")
class ContentListActivity : AppBaseActivity(), BackHandledFragment.BackHandlerCallback {

    /**
     * Assigned in onCreate only after the list type check passes, so code that reaches it after an
     * early finish would throw.
     */
    private lateinit var mViewBinder: ContentListBinding

    private var likeListFragment: LikeListFragment? = null

    /**
     * Bound to the layout in onCreate, then mutated by the header setup methods and by
     * ContentListUpdateEvent.
     */
    private var sectionHeader: SectionHeaderModel? = null

    /**
     * Holds either the launch intent's extras or the restored state bundle, whichever onCreate
     * picked.
     */
    private var extras: Bundle? = null

    private var contentListType: ContentListType? = null

    private var shortsListType : Kind? = null

    private var feedId: String? = null

    private var contentId: String? = null

    private var secondaryTitle: String? = null

    private var userId: String? = null

    private var apiUrl: String? = null

    private var filterPagerAdapter: FilterPagerAdapter? = null

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Last pager page seen by the tab listener, used to tell a reselect of the shown page from a
     * page switch.
     */
    private var currentPage = 0

    private var bookmarkFragment: BookmarkFragment? = null

    override fun onBackHandled(backHandledFragment: BackHandledFragment) {
    }

    /**
     * The feedCard value is stored under "feed_card" in the fragment's arguments, together with
     * the fields the activity has already read.
     */
    private fun showFragment(feedCard: String) {
        bookmarkFragment = BookmarkFragment.newInstance(buildFragmentArguments(feedCard))
        FragmentUtils.replaceFragment(supportFragmentManager, bookmarkFragment, R.id.root_container, null)
    }

    /**
     * Reads the current field values at call time, so it must run after onCreate has filled
     * userId, contentListType, apiUrl and shortsListType.
     */
    private fun buildFragmentArguments(feedCard: String?): Bundle {
        val args: Bundle = Bundle()
        args.putString("user_id", userId)
        args.putString("feed_card", feedCard)
        args.putSerializable("feed_type", FeedType.CONTENT_LIST)
        args.putSerializable("content_list_type", contentListType)
        args.putString("api_url", apiUrl)
        args.putSerializable("shorts_list_type", shortsListType)
        return args
    }

    // Deep links carry the list type as its ordinal in a string
    private fun resolveContentListType(): ContentListType? {
        // With no extras the field stays as it was, which is null on first creation, so onCreate
        // then finishes.
        if (extras == null) {
            return null
        }
        extras?.let {
            if (it.getBoolean("is_deep_link_flag")) {
                val listType = it.getString("content_list_type")
                ContentListType.values().let { types ->
                    for (type in types) {
                        // A non-numeric or out-of-range string matches no constant, leaving the
                        // field unchanged; for example "1" selects the constant with ordinal 1.
                        if (listType != null && type.ordinal == listType.toIntOrNull()) {
                            contentListType = type
                            break
                        }
                    }
                }
            }
            else {
                // The state saved in onSaveInstanceState has no deep link flag, so a restored
                // bundle always takes this branch and reads back the serialized enum.
                contentListType = it["content_list_type"] as ContentListType?
            }
        }
        // Also stores the result in contentListType, so callers may use either the return value or
        // the field.
        return contentListType
    }

    /** Returns the title text for the current shorts list type */
    private fun shortsListTitle(): String {
        // Stays empty when shortsListType is null or is a Kind with no title here;
        // setupRecentHeader treats that blank result as a cue to use its default title.
        var contentListTitle = ""
        shortsListType?.let {
            contentListTitle = when (it) {
                Kind.SCHEDULED -> {
                    getString(R.string.scheduled)
                }
                Kind.ARCHIVED -> {
                    getString(R.string.archived)
                }
                Kind.PENDING -> {
                    getString(R.string.in_review)
                }
                Kind.PUBLISHED -> {
                    getString(R.string.your_posts)
                }
                Kind.RECENT -> {
                    getString(R.string.recent_activity)
                }
                Kind.DRAFT -> {
                    getString(R.string.drafts)
                }
                else -> ""
            }
        }
        return contentListTitle
    }

    override fun onBackPressed() {
        // When this activity is the only one in its task, the home screen is opened first; default
        // back handling then still runs and finishes this activity.
        if (isTaskRoot) {
            NavigationUtils.openHomeScreen(this)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state replaces the intent extras, relying on onSaveInstanceState having
        // written the same keys.
        extras = if (savedInstanceState == null) intent.extras else savedInstanceState
        extras?.let {
            feedId = it.getString("feed_id")
            contentId = it.getString("content_id")
            apiUrl = it.getString("api_url")
            // Called for its side effect on contentListType; setupHeaderForType calls it again and
            // gets the same result.
            resolveContentListType()
            secondaryTitle = it.getString("secondary_title_text")
            userId = it.getString("user_id")
            shortsListType = it["shorts_list_type"] as Kind?
        }
        // Without a list type there is no header or fragment to show, so the activity closes
        // before any layout is set.
        if (contentListType == null) {
            finish()
            return
        }

        mViewBinder = DataBindingUtil.setContentView(this, R.layout.activity_content_list)

        setSupportActionBar(mViewBinder.toolbar)
        supportActionBar?.apply {
            // The toolbar's own title is hidden because the bound SectionHeaderModel supplies the
            // visible title.
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        setupHeaderForType()
        // The header must be bound after setupHeaderForType has created and filled sectionHeader;
        // binding earlier would pass null.
        mViewBinder.setHeader(sectionHeader)
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            when (contentListType) {
                ContentListType.LIKE -> showLikeListFragment()
                ContentListType.RECENT -> showFragment("ADV:RecentActivity:seeall")
                ContentListType.SUBMISSION_SUMMARY -> showFragment("ADV:Submit:seemore")
                // BOOKMARK is not listed because setupHeaderForType already built its tab pager.
                ContentListType.SEARCH_VIEW_ALL -> showFragment("search_view_all")
                else -> {}
            }
        }
    }

    // Updates the content list header from posted events
    @Subscribe
    fun onEvent(contentListUpdateEvent: ContentListUpdateEvent) {
        // Does nothing until setupHeaderForType has created sectionHeader. With no threadMode
        // given, EventBus calls this on the posting thread.
        sectionHeader?.let {
            // A blank subtitle leaves the current subtitle and its color as they were.
            if (contentListUpdateEvent.subtitle.isNotBlank()) {
                mViewBinder.subtitleText.visibility = View.VISIBLE
                it.subtitle = contentListUpdateEvent.subtitle
                // -1 means no color was sent; the same check applies to iconResId below.
                if (contentListUpdateEvent.textColor != -1) {
                    mViewBinder.subtitleText.setTextColor(contentListUpdateEvent.textColor)
                }
            }
            if (contentListUpdateEvent.iconResId != -1) {
                mViewBinder.headerImage.visibility = View.VISIBLE
                val userAvatar: Drawable? =
                    contentListUpdateEvent.iconResId.let {
                        ContextCompat.getDrawable(this, it)
                    }
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // users of the same resource.
                userAvatar?.takeIf { contentListUpdateEvent.textColor != -1 }?.let {
                    ViewUtils.tintDrawable(it.mutate(), contentListUpdateEvent.textColor)
                }
                mViewBinder.headerImage.setImageDrawable(userAvatar)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back key, so the task-root home handling applies to
        // it too.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Paired with the register call in onResume, so events are only delivered while the screen
        // is resumed.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Every key read in onCreate is written here so a recreated activity resolves the same
        // list. "profile_id" is written too, matching buildIntent.
        outState.putSerializable("content_list_type", contentListType)
        outState.putString("feed_id", feedId)
        outState.putString("content_id", contentId)
        outState.putString("api_url", apiUrl)
        outState.putString("secondary_title_text", secondaryTitle)
        outState.putString("user_id", userId)
        outState.putString("profile_id", userId)
        outState.putSerializable("shorts_list_type", shortsListType)
        super.onSaveInstanceState(outState)
    }

    private fun setupBookmarkTabs() {

        // sectionHeader is always set by setupHeaderForType before this runs, so the let block
        // runs every time.
        sectionHeader?.let {
            it.title = getString(R.string.bookmarks)
            it.selected = true
        }
        mViewBinder.viewPager.offscreenPageLimit = 1
        val titles: MutableList<String> = ArrayList()
        val type: ContentListType = ContentListType.BOOKMARK
        // Tab order comes from the order of this list: Latest first, Unread second; onTabSelected
        // matches the Unread title.
        titles.add(getString(R.string.latest))
        titles.add(getString(R.string.unread))
        filterPagerAdapter = FilterPagerAdapter(supportFragmentManager,
                titles, mViewBinder.viewPager, type, userId)
        mViewBinder.viewPager.adapter = filterPagerAdapter
        mViewBinder.tabLayout.setupWithViewPager(mViewBinder.viewPager)
        // Unselected tabs use the fixed color and the selected tab uses the theme's primary color.
        mViewBinder.tabLayout.setTabTextColors(
            ContextCompat.getColor(this,
                R.color.actionbar_tab_text_unselected),
            ThemeUtils.getPrimaryColor(this)
        )
        // The listener is added after setupWithViewPager so that the pager is already linked to
        // the tab layout.
        setupTabListener()

    }

    private fun setupHeaderForType() {
        // Resolving again here keeps the header in step with contentListType; each setup method
        // fills the same new SectionHeaderModel.
        val type: ContentListType? = resolveContentListType()
        sectionHeader = SectionHeaderModel()
        when (type) {
            ContentListType.LIKE -> setupLikesHeader()
            ContentListType.RECENT -> setupRecentHeader()
            ContentListType.SUBMISSION_SUMMARY -> setupSubmissionSummaryHeader()
            ContentListType.SEARCH_VIEW_ALL -> setupSearchHeader()
            ContentListType.BOOKMARK -> setupBookmarkTabs()
            else -> {}
        }
    }

    private fun setupLikesHeader() {
        // Only the likes header shows the image view from the start; the other types hide it until
        // a ContentListUpdateEvent sends an icon.
        mViewBinder.headerImage.visibility = View.VISIBLE
        sectionHeader?.title = getString(R.string.likes)
        mViewBinder.subtitleText.setTextColor(ContextCompat.getColor(this, R.color.black))
        sectionHeader?.subtitle = secondaryTitle
        sectionHeader?.selected = false
    }

    private fun setupRecentHeader() {
        val title = shortsListTitle()
        // A blank title, for example when shortsListType is null, falls back to the generic recent
        // activity string.
        sectionHeader?.title = if (!StringUtils.isBlank(title)) title else getString(R.string.recent_activity)
        mViewBinder.headerImage.visibility = View.INVISIBLE
        sectionHeader?.selected = false
    }

    private fun setupSearchHeader() {
        // The caller's secondary title text becomes the main title for search results.
        sectionHeader?.title = secondaryTitle
        mViewBinder.headerImage.visibility = View.INVISIBLE
        sectionHeader?.selected = false
    }

    private fun setupSubmissionSummaryHeader() {
        // Unlike setupRecentHeader there is no fallback, so a null or unknown shortsListType gives
        // an empty title.
        sectionHeader?.title = shortsListTitle()
        mViewBinder.headerImage.visibility = View.INVISIBLE
        sectionHeader?.selected = false
    }

    private fun setupTabListener() {
        // The parent class switches the pager to the tapped tab when super.onTabSelected is
        // called.
        tabSelectedListener = object : TabLayout.ViewPagerOnTabSelectedListener(mViewBinder.viewPager) {
            override fun onTabReselected(tab: TabLayout.Tab) {
                ViewUtils.hideSoftKeyboard(this@ContentListActivity)
                // Scrolls to the top only when the reselected tab's page was already the one last
                // recorded; currentPage is then updated either way.
                if (currentPage == mViewBinder.viewPager.currentItem) {
                    mViewBinder.scrollContainer.scrollTo(0, 0)
                }
                currentPage = mViewBinder.viewPager.currentItem
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                ViewUtils.hideSoftKeyboard(this@ContentListActivity)
                mViewBinder.scrollContainer.scrollTo(0, 0)
                currentPage = mViewBinder.viewPager.currentItem
                // The tab text is compared case-insensitively with the Unread string, so the event
                // is tracked only on the bookmarks screen's Unread tab.
                if (contentListType == ContentListType.BOOKMARK && StringUtils.equalsIgnoreCase(tab.text,
                                getString(
                                                R.string.unread))) {
                    Analytics.trackEvent("ADV:Bookmarks:Unread:tap")
                }
            }
        }
        mViewBinder.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
    }

    private fun showLikeListFragment() {
        // A likes list needs both ids; if either is missing the user sees a generic error and the
        // activity closes.
        if (contentListType == ContentListType.LIKE && (feedId == null || contentId == null)) {
            ViewUtils.showGenericError()
            finish()
        } else {
            likeListFragment = LikeListFragment()
            val args = Bundle()
            args.putString("feed_id", feedId)
            args.putString("content_id", contentId)
            args.putSerializable("content_list_type", contentListType)
            // Arguments are set before the replace call, so the fragment has them when it is
            // created.
            likeListFragment?.let {
                it.arguments = args
            }
            FragmentUtils.replaceFragment(supportFragmentManager, likeListFragment, R.id.root_container, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NoNetworkEvent?) {
        // Delivered on the main thread because the dialog touches the UI.
        DialogUtils.showConnectionErrorDialog(this, false)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostNotPublishedEvent) {

        // The snackbar is attached to the R.id.body view, so that view must be in the current
        // layout.
        val snackbar = Snackbar.make(findViewById(R.id.body), event.message, Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        sbView.setBackgroundColor(resources.getColor(R.color.black))
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        snackbar.setActionTextColor(resources.getColor(R.color.feed_bg_color))
        // Centers the message text inside the black snackbar.
        textView.gravity = Gravity.CENTER_HORIZONTAL
        snackbar.show()
    }

    companion object Launcher {

        /**
         * The user id is written under both "user_id" and "profile_id"; onCreate reads only
         * "user_id".
         */
        fun buildIntent(context: Context?,
            listType: ContentListType?, userId: String?): Intent {
            val intent = Intent(context, ContentListActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("profile_id", userId)
            intent.putExtra("content_list_type", listType)
            return intent
        }

        @JvmStatic
        fun buildFeedIntent(context: Context?,
                            feedId: String?, contentId: String?,
                            listType: ContentListType?,
                            secondaryTitle: String?, userId: String?): Intent {
            // Builds on buildIntent, so feed intents also carry the list type and both user id
            // keys.
            val intent = buildIntent(context, listType, userId)
            intent.putExtra("feed_id", feedId)
            intent.putExtra("content_id", contentId)
            intent.putExtra("secondary_title_text", secondaryTitle)
            return intent
        }

        @JvmStatic
        fun buildKindIntent(context: Context?,
                            feedId: String?, contentId: String?,
                            listType: ContentListType?,
                            secondaryTitle: String?, userId: String?, kind : Kind?): Intent {
            val intent = buildFeedIntent(context, feedId, contentId, listType, secondaryTitle, userId)
            // Read back in onCreate as shortsListType, which picks the title for recent and
            // submission summary lists.
            intent.putExtra("shorts_list_type", kind)
            return intent
        }

        @JvmStatic
        fun buildApiIntent(context: Context?,
                           feedId: String?, contentId: String?,
                           listType: ContentListType,
                           secondaryTitle: String?, profileId: String, apiUrl: String?): Intent {
            // profileId is passed as the user id, so it lands under both "user_id" and
            // "profile_id".
            val intent = buildFeedIntent(context, feedId, contentId, listType, secondaryTitle, profileId)
            intent.putExtra("api_url", apiUrl)
            return intent
        }

    }

}
