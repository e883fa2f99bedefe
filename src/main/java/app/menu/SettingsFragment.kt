/*
 * Shows the menu as a preference screen inflated from main_preferences. After the activity is
 * created, each entry is found by key, and refreshPreferences decides which ones are visible and
 * attaches their click handlers. Visibility depends on the search flag, the program settings in
 * CacheManager, the current program's QR code URL, the multi-community flag and the program's
 * support flag. The same refresh runs again on program-update, program-switch and
 * changed-membership events. Every click first asks the EventQueue whether the menu channel can
 * dispatch; only then does it log analytics and open the target screen or dialog. Sign-out goes
 * through a confirmation dialog, job-queue reset, account clearing and finishing the activity.
 */
package app.menu

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.contentlists.ContentListActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.advodroid.explore.ExploreActivity
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity
import com.weldatra.advodroid.qrcode.OrganizationCodeActivity
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity
import com.weldatra.advodroid.userprofile.UserProfileActivity
import com.weldatra.advodroid.util.ui.SearchPreference
import com.weldatra.gejc.android.googleplay.R
import app.analytics.tracking.AnalyticsTracker
import app.analytics.helper.CustomAnalyticsHelper
import app.assistant.ProgramSession
import app.jobs.ApiJobManagerHandler
import app.net.util.DeepLinkUtils
import app.net.util.ResolvedLink
import app.util.AccountHelper
import app.queue.EventQueue
import app.util.LoginUtils
import app.util.UrlUtils
import app.preferences.AppPreferences
import app.FeedConstants
import app.SessionUtils
import app.jobs.events.SignOutEvent
import app.login.flow.mode.LoginMode
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : BasePreferenceFragment() {

    /**
     * Section labels sent with each trackAction call. Account entries use this one; bookmarks,
     * discover and resources use newsSection.
     */
    private val accountSection = "ACCOUNT"

    private val newsSection = "NEWS & INFORMATION"

    /**
     * Each preference field stays null until onActivityCreated looks it up by key, and stays null
     * if the XML has no such key. Every use goes through a safe call, so a missing entry is simply
     * skipped.
     */
    private var profilePreference: Preference? = null

    private var settingsPreference: Preference? = null

    private var invitePreference: Preference? = null

    private var orgQrCodePreference: Preference? = null

    private var signOutPreference: Preference? = null

    private var switchCommunityPreference: Preference? = null

    private var feedbackPreference: Preference? = null

    private var searchPreference: Preference? = null

    private var explorePreference: Preference? = null

    private var resourcesPreference: Preference? = null

    private var bookmarksPreference: Preference? = null

    @Inject
    @Transient
    lateinit var mApiJobManagerHandler: ApiJobManagerHandler

    @Inject
    lateinit var mCacheManager: CacheManager

    /**
     * Supplies currentProgram for the QR code check. The feedback check instead looks the program
     * up by id in mCacheManager.
     */
    @Inject
    lateinit var mProgramDataCacheManager: ProgramSession

    companion object {
        fun newInstance(): SettingsFragment {
            val fragment = SettingsFragment()
            return fragment
        }
    }

    /**
     * Runs once after the lookups and again on each subscribed event. That is why every
     * conditional entry sets isVisible in both branches: an entry hidden for one program reappears
     * after switching to another. Listeners are reassigned on every call, which replaces the
     * previous listener rather than adding another.
     */
    private fun refreshPreferences() {
        if (AccountHelper.isSearchEnabled()) {
            searchPreference?.isVisible = true
            (searchPreference as SearchPreference?)?.updateSearchHint()
            searchPreference?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener(function = ::onSearchPreferenceClick)
        } else {
            searchPreference?.isVisible = false
        }

        settingsPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener(function = ::onSettingsPreferenceClick)

        explorePreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener(function = ::onExplorePreferenceClick)


        if (mCacheManager.programSettings.isMobileContentSubmissionAllowed) {
            resourcesPreference?.isVisible = true
            resourcesPreference?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener(function = ::onResourcesPreferenceClick)
        } else {
            resourcesPreference?.isVisible = false
        }

        bookmarksPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener(function = ::onBookmarksPreferenceClick)


        profilePreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener(function = ::onProfilePreferenceClick)

        invitePreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener(function = ::onInvitePreferenceClick)

        // Only display the QR code option if we have a non-blank QR code image URL
        val program = mProgramDataCacheManager.currentProgram
        val qrCodeImageUrl = program?.getQrCodeImageUrl()
        // isNullOrBlank treats a null program, a null URL, an empty URL and a whitespace-only URL
        // the same way. For example, a URL of three spaces hides the entry.
        if (!qrCodeImageUrl.isNullOrBlank()) {
            orgQrCodePreference?.isVisible = true
            orgQrCodePreference?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener(function = ::onOrgQrCodePreferenceClick)
        } else {
            orgQrCodePreference?.isVisible = false
        }


        if (AppPreferences.isMultiCommunityEnabled()) {
            switchCommunityPreference?.isVisible = true
            switchCommunityPreference?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener(function = ::onSwitchCommunityPreferenceClick)
        } else {
            switchCommunityPreference?.isVisible = false
        }

        signOutPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener(function = ::onSignOutPreferenceClick)

        // Looked up by the session's program id rather than taken from currentProgram. An id with
        // no cached program gives null and hides feedback.
        val program2 = mCacheManager.getProgramById(
            SessionUtils.getProgramIdentifier()
        )
        if (program2 != null && program2.enableWeldatraSupport) {
            feedbackPreference?.isVisible = true
            feedbackPreference?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener(function = ::onFeedbackPreferenceClick)
        } else {
            feedbackPreference?.isVisible = false
        }

    }

    /**
     * The findPreference lookups must come before refreshPreferences, which only touches the
     * fields. Registering after the first refresh means events are handled only once every field
     * is set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.setBackgroundColor(resources.getColor(R.color.default_bg_color))
        searchPreference = findPreference<Preference>("serch_view")
        explorePreference = findPreference<Preference>("explore")
        resourcesPreference = findPreference<Preference>("resources")
        bookmarksPreference = findPreference<Preference>("bookmarks")
        profilePreference = findPreference<Preference>("profile")
        settingsPreference = findPreference<Preference>("settings")
        invitePreference = findPreference<Preference>("invite")
        orgQrCodePreference = findPreference<Preference>("org_qr_code")
        signOutPreference = findPreference<Preference>("signout")
        switchCommunityPreference = findPreference<Preference>("switch_community")
        feedbackPreference = findPreference<Preference>("send_feedback")

        refreshPreferences()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering here rather than in onDestroyView keeps the fragment subscribed for the
     * instance's whole life, matching the guarded register in onActivityCreated.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramDataUpdatedEvent?) {
        refreshPreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ColorDrawable(0) is fully transparent (ARGB 0), and a divider height of 0 leaves no gap,
        // so no lines are drawn between entries.
        val colorDrawable = ColorDrawable(0)
        setDivider(colorDrawable)
        setDividerHeight(0)
        super.onViewCreated(view, savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchProgramUpdateUIEvent?) {
        refreshPreferences()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramMembershipDataChanged) {
        // Only a reported change triggers a refresh, so membership events that change nothing do
        // not rebuild the visibility rules.
        if (event.hasChanged()) {
            refreshPreferences()
        }
    }

    /**
     * A null rootKey inflates the whole hierarchy from main_preferences rather than a sub-screen.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) =
        setPreferencesFromResource(R.xml.main_preferences, rootKey)

    /**
     * Each click handler follows this pattern. When EventQueue allows the menu channel to
     * dispatch, `run` performs the action and yields true, marking the click handled. Otherwise
     * the result is false and nothing is opened or tracked.
     */
    private fun onSearchPreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { openSearch(); true } else false

    private fun onInvitePreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { inviteColleagues(); true } else false

    private fun onProfilePreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { openProfile(); true } else false

    private fun onSettingsPreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { openSettings(); true } else false

    private fun onExplorePreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { openExplore(); true } else false


    private fun onResourcesPreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { openResources(); true } else false

    private fun onOrgQrCodePreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { openOrganizationCode(); true } else false

    private fun onSwitchCommunityPreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { switchCommunities(); true } else false

    private fun onSignOutPreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { confirmSignOut(); true } else false

    private fun onFeedbackPreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { sendFeedback(); true } else false


    private fun onBookmarksPreferenceClick(preference: Preference) =
        if (EventQueue.getInstance()
                .canDispatch(EventQueue.MENU_CHANNEL)
        ) run { openBookmarks(); true } else false

    /**
     * Opens the content list in BOOKMARK mode for the session's user id, after logging both the
     * menu action and a bookmark tap event.
     */
    private fun openBookmarks() {
        trackAction("bookmarks", newsSection)
        CustomAnalyticsHelper.track("ADV:Menu:Bookmark:tap")
        startActivity(
            ContentListActivity.buildIntent(
                context,
                FeedConstants.ContentListType.BOOKMARK,
                SessionUtils.getUserId()
            )
        )
    }

    private fun openExplore() {
        trackAction("discover", newsSection)
        startActivity(Intent(activity, ExploreActivity::class.java))
    }

    private fun inviteColleagues() {
        trackAction("invite_colleagues", accountSection)
        startActivity(
            ShareIntentBlankActivity.createDialogIntent(
                activity,
                FeedConstants.DialogType.INVITE_FRIENDS
            )
        )
    }

    private fun openProfile() {
        trackAction("profile", accountSection)
        val intent = UserProfileActivity.newIntent(context, SessionUtils.getUserId())
        // Assigning flags replaces any flags newIntent may have set; it does not combine with
        // them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun openResources() {
        CustomAnalyticsHelper.track("ADV:Resources:tap")
        trackAction("resources", newsSection)
        // The no-track intent is pointed at a resources deeplink built with no extra parameters,
        // so the deeplink handler routes it.
        val intent = DeeplinkHandler.createNoTrackIntent(activity)
        val link = DeepLinkUtils.buildDeeplink(ResolvedLink.DeeplinkType.RESOURCES, null)
        intent.data = Uri.parse(link)
        startActivity(intent)
    }

    private fun openSearch() {
        val intent = DeeplinkHandler.createNoTrackIntent(context)
        // The single entry category=search is passed into the deeplink. Unlike the other openers,
        // this one tracks its event after startActivity.
        val data: MutableMap<String, String> =
            HashMap()
        data["category"] = "search"
        intent.data = Uri.parse(DeepLinkUtils.buildDeeplink(ResolvedLink.DeeplinkType.SEARCH, data))
        startActivity(intent)
        AnalyticsTracker.trackEvent(
            "menu",
            "ADV:Search:tap"
        )
    }

    private fun openSettings() {
        trackAction("settings", accountSection)
        CustomAnalyticsHelper.track("ADV:Settings:tap")
        startActivity(Intent(activity, SCPreferencesFragmentActivity::class.java))
    }

    private fun openOrganizationCode() {
        trackAction("share_organization_code", accountSection)
        startActivity(Intent(activity, OrganizationCodeActivity::class.java))
    }

    private fun switchCommunities() {
        //Analytics
        trackAction("switch_communities", accountSection)
        val applicationContext = context
        val connected =
            UrlUtils.checkConnectivity(applicationContext, true, false)
        // When offline, the method returns after the analytics call, so the tap is counted but
        // nothing opens.
        if (!connected) {
            return
        }
        val loggedInSlugsLive = AppPreferences.getLoggedInSlugs()

        // Single-tenant mode, or exactly three logged-in slugs, opens the program list. Anything
        // else opens the multi-tenant login in default mode. For example, two slugs outside
        // single-tenant mode, or a null slug list, leads to login.
        when {
            AppPreferences.isSingleTenantMode()
                    || (loggedInSlugsLive != null && loggedInSlugsLive.size == 3) -> {
                startActivity(MultitenantProgamListActivity.createIntent(context, true))

            }
            else -> {
                startActivity(
                    MultiTenantLoginActivity.createIntent(
                        context,
                        LoginMode.DEFAULT,
                        ""
                    )
                )
            }
        }
    }

    private fun sendFeedback() {
        //Analytics
        trackAction("send_feedback", accountSection)
        // The feedback entry is visible only when the program's support flag is set (see
        // refreshPreferences).
        LoginUtils.openFeedback(activity)
    }

    /**
     * Builds a titleless confirmation dialog. Confirming hands the dialog to performSignOut, which
     * dismisses it. Cancelling tracks a cancel event and dismisses it.
     */
    private fun confirmSignOut() {
        //Analytics
        trackAction("sign_out", accountSection)
        CustomAnalyticsHelper.track("ADV:Settings:SignOut:tap")
        val builder =
            androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(null)
                .setMessage(R.string.signout_confirm)
                .setPositiveButton(R.string.signout) { dialog, _ ->
                    performSignOut(dialog)
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    val event = "ADV:Settings:SignOut:cancel"
                    CustomAnalyticsHelper.track(event)
                    dialog.dismiss()
                }
        val dialog = builder.create()
        dialog.show()
    }

    private fun performSignOut(dialog: DialogInterface) {
        try {
            // Being offline is only logged as an error here; sign-out still goes ahead.
            if (!UrlUtils.isOnline(WeldaTraApplication.getInstance())) {
                CustomAnalyticsHelper.trackError(
                    "ADV:Settings:SignOut:error",
                    "organization_menu",
                    "-1",
                    "No Network Error"
                )
            }
            // The user and device ids are read before clearAccount runs, so the queued sign-out
            // job carries the values from this session.
            val userId = SessionUtils.getUserId(activity)
            val deviceId = SessionUtils.getDeviceId()
            // the queue is cleared (off the main thread, as the job manager requires), then the sign-out is queued
            val jobManager = mApiJobManagerHandler.jobManager
            // addJobInBackground sits in the completion callback, so the sign-out job is queued
            // only after clear() finishes and is not wiped by it. The chain is asynchronous, so
            // clearAccount, dismiss and finish can run before the job is queued.
            io.reactivex.Completable.fromAction { jobManager.clear() }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe { jobManager.addJobInBackground(SignOutEvent(userId, deviceId)) }
            AccountHelper.clearAccount(
                activity,
                SessionUtils.getProgramIdentifier()
            )
            dialog.dismiss()

            // Shadows the fragment's activity property with a local read once. A null activity,
            // from a detached fragment, skips finish.
            val activity: Activity? = activity
            activity?.finish()
        } catch (exception: Exception) {
            // Any exception thrown synchronously above is logged with its message. The dialog is
            // then left open and the activity is not finished.
            CustomAnalyticsHelper.trackError(
                "ADV:Settings:SignOut:error",
                "organization_menu",
                "-1",
                exception.message
            )
        }
    }

    /**
     * Funnels every menu action through one analytics call, paired with one of the two section
     * labels.
     */
    private fun trackAction(action: String, section: String) =
        CustomAnalyticsHelper.trackAction(action, section)


    private val viewCache = mutableMapOf<Int, View?>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The view cache is cleared after the base class tears down the view, so no entries outlive
     * the view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


}
