/*
 * Shows the settings screen as a preference list and gives each entry an action: privacy policy
 * and terms fetched from the admin service and opened in a web view, password reset, data export,
 * forget-me, email preferences and a device-authentication checkbox. onCreatePreferences inflates
 * the XML, injects dependencies, looks up each entry by key, binds click listeners and then
 * removes entries that do not apply to the current login. Turning device auth on or off takes
 * several steps: the click stores the wanted direction in biometricEnabled, then the result comes
 * back through onActivityResult or EventBus events, which arrive only between onResume and
 * onPause. The network requests and the auth flow share one progress dialog, and showProgress and
 * dismissProgress keep at most one open.
 */
package app.menu

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat

import app.FeedConstants.FingerprintResult
import app.FeedConstants.SessionGuardAction
import app.SessionUtils
import app.analytics.Analytics
import app.analytics.tracking.AnalyticsTracker2
import app.api.callback.ApiCallback
import app.api.callback.ApiError
import app.remote.service.AdminService
import app.assistant.ProgramSession
import app.auth.BiometricHelper
import app.privacy.PrivacyPolicyDialogFragment
import app.userprofile.inject.UserStatus
import app.queue.EventQueue
import app.util.LoginUtils
import app.util.UrlUtils
import app.util.menu.ProgramMenuHelper
import app.util.ui.ToastUtils
import app.util.ui.ViewUtils

import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.WebViewActivity
import com.weldatra.advodroid.api.model.PoliciesResponse
import com.weldatra.advodroid.events.DeviceSessionGuardEvent
import com.weldatra.advodroid.events.FingerprintVerificationEvent
import com.weldatra.advodroid.events.FlowNavigationEvent
import com.weldatra.advodroid.login.authorization.AuthorizationActivity
import com.weldatra.gejc.android.googleplay.R

import org.apache.commons.lang3.StringUtils
import timber.log.Timber

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppSettingsFragment : PreferenceFragmentCompat() {


    //<editor-fold desc = "Member Variables">
    private var preferenceScreen: PreferenceScreen? = null

    /**
     * Holds the terms entry; bindTermsPreference removes terms from it when the policy picker is
     * in use.
     */
    private var aboutCategory: PreferenceCategory? = null

    /**
     * Parent of the fingerprint, email, reset-password, export and forget-me entries;
     * updateAccountSection drops the whole category from the screen once it has no children left.
     */
    private var accountCategory: PreferenceCategory? = null

    private var appVersionPreference: Preference? = null
    private var privacyPolicyPreference: Preference? = null
    private var termsPreference: Preference? = null
    /**
     * Its checked state is set from the stored setting in refreshFingerprintPreference, not kept
     * from the user's tap.
     */
    private var fingerprintPreference: CheckBoxPreference? = null
    private var emailPreferences: Preference? = null
    private var resetPasswordPreference: Preference? = null
    private var exportDataPreference: Preference? = null

    private var forgetMePreference: Preference? = null

    /**
     * The one open progress dialog, or null; showProgress replaces it and dismissProgress clears
     * it.
     */
    private var progressDialog: ProgressDialog? = null

    private var biometricHelper: BiometricHelper? = null

    /**
     * Direction of the last fingerprint toggle: true when the user asked to turn device auth on,
     * false to turn it off. Later result handlers read it to pick analytics names and, on
     * handshake success, to decide whether to clear or save the setting.
     */
    private var biometricEnabled = false

    /**
     * Read once in onCreatePreferences and passed to both policy requests.
     */
    private var organizationId: String? = null


    //</editor-fold>

    //<editor-fold desc = "DI">
    @Inject @Transient lateinit var  adminService:AdminService

    /**
     * canDispatch(DEFAULT_EVENT) gates most click listeners; when it returns false the tap does
     * nothing.
     */
    @Inject lateinit var  eventQueue : EventQueue

    /**
     * Supplies the email preference URL and the GDPR compliance flag that decide which account
     * entries stay.
     */
    @Inject lateinit var  programDataCacheManager: ProgramSession
    //</editor-fold>


    //<editor-fold desc = "OnPrivacyPolicyClickListener">

    private val onPrivacyPolicyClickListener =   object : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            if (eventQueue.canDispatch(EventQueue.DEFAULT_EVENT)) {
                // With the picker, the policy choice happens in a dialog and no network request is
                // made here.
                if (UrlUtils.usesPolicyPicker()) {
                    showPrivacyPolicyPicker()
                } else {
                    Analytics.trackEvent("ADV:Settings:PrivacyPolicy:tap")
                    // Disabling also opens the progress dialog, so a second tap cannot start
                    // another request while one is pending; the success, error and error-response
                    // callbacks all enable it again.
                    setPreferenceEnabled(privacyPolicyPreference, false)
                    requestPrivacyPolicy()
                }
            }
            // Returning false reports the tap as not handled, so the preference's default click
            // handling still runs.
            return false
        }
    }

    //</editor-fold>

    //<editor-fold desc = "on Reset Click Password Listener">
    private val onResetPasswordClickListener =  object : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            if (eventQueue.canDispatch(EventQueue.DEFAULT_EVENT)) {
                startActivity(AuthorizationActivity.createIntent(activity, true, "update_password"))
            }
            return true
        }
    }

    //</editor-fold>

    //<editor-fold desc = "OnTermsClick Listener">
    private val onTermsClickListener =  object : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            if (eventQueue.canDispatch(EventQueue.DEFAULT_EVENT)) {
                Analytics.trackEvent("ADV:Settings:TOS:tap")
                // Same pattern as the privacy entry: disable plus progress until requestTerms
                // calls back.
                setPreferenceEnabled(termsPreference, false)
                requestTerms()
            }
            return false
        }
    }
    //</editor-fold>

    //<editor-fold desc = "onPrivacyPolicyResponse">
    private fun onPrivacyPolicyResponse(response: PoliciesResponse?) {
        // Re-enabled first, so the progress dialog closes even when the activity is gone or the
        // response is null.
        setPreferenceEnabled(privacyPolicyPreference, true)
        val activity: Activity? = activity

        // A null response or a finishing activity ends here with no screen opened.
        if (activity != null && !activity.isFinishing && response != null) {
            // "link" passes the URL as the web view's link argument with null content; "text"
            // passes the policy body as content with a null link.
            if (StringUtils.equals("link", response.getPrivacyFormat())) {
                startActivity(
                    WebViewActivity.createIntent(
                        activity,
                        getString(R.string.privacy_policy),
                        null,
                        response.getPrivacyLink(),
                        true
                    )
                )
            } else if (StringUtils.equals("text", response.getPrivacyFormat())) {
                startActivity(
                    WebViewActivity.createIntent(
                        activity,
                        getString(R.string.privacy_policy),
                        response.getPrivacy(),
                        null,
                        true
                    )
                )
            } else {
                // Any other format, null included, is only logged and no screen opens.
                Timber.d("onResponse: Privacy Policy format error")
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc = "onTermsResponse">
    private fun onTermsResponse(response: PoliciesResponse?) {
        // Mirrors onPrivacyPolicyResponse, using the terms fields of the same response type.
        setPreferenceEnabled(termsPreference, true)
        val activity: Activity? = activity
        if (activity != null && !activity.isFinishing && response != null) {
            if (StringUtils.equals("link", response.getTermsFormat())) {
                startActivity(
                    WebViewActivity.createIntent(
                        activity,
                        getString(R.string.terms_of_service),
                        null,
                        response.getTermsLink(),
                        true
                    )
                )
            } else if (StringUtils.equals("text", response.getTermsFormat())) {
                startActivity(
                    WebViewActivity.createIntent(
                        activity,
                        getString(R.string.terms_of_service),
                        response.getTerms(),
                        null,
                        true
                    )
                )
            } else {
                Timber.d("onResponse: ToS format error")
            }
        }
    }

    //</editor-fold>


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceSessionGuardEvent) {
        // Only KEYGUARD_LOGIN_SETUP starts the auth screen; other guard actions are ignored here.
        if (event.action == SessionGuardAction.KEYGUARD_LOGIN_SETUP) {
            launchDeviceAuth()
        }
    }

    /**
     * Positive button of the turn-off dialog: opens progress and asks the helper to turn device
     * auth off. The progress dialog stays up until dismissProgress runs from the
     * FlowNavigationEvent handler or onDestroyView.
     */
    private val onDisableAuthConfirm =     //<editor-fold desc = "OnDisableAuthConfirm">
    DialogInterface.OnClickListener { dialog, which ->
        try {
            showProgress()
            biometricHelper?.updateDeviceAuth(false)
            dialog.dismiss()
        } catch (e: Exception) {
            // No operation
        }
    }


    //</editor-fold>

    //<editor-fold desc = "OnDisable Auth Cancel">
private val onDisableAuthCancel=DialogInterface.OnClickListener { dialog, which ->
    dialog.dismiss()
    // The toggle listener already put the box back to checked, so cancelling leaves device auth
    // shown as on.
    AnalyticsTracker2.trackEvent(
        "ADV:Settings:BiometricOff:cancel", "organization_menu"
    )
}


    //</editor-fold>

    //<editor-fold desc = "On show Toast">
    fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        // Re-reads the stored setting so the checkbox matches what was saved after each success or
        // failure message.
        refreshFingerprintPreference()
    }
    //</editor-fold>

    //<editor-fold desc = "oneail Preferences Click Listerner">
    private val onEmailPreferencesClickListener =  object : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            if (eventQueue.canDispatch(EventQueue.DEFAULT_EVENT)) {
                // The URL comes from programDataCacheManager; this entry survives
                // onCreatePreferences only when that URL is non-blank and the user is active.
                startActivity(
                    WebViewActivity.createIntent(
                        activity,
                        getString(R.string.email_preferences),
                        null,
                        programDataCacheManager.getEmailPreferenceUrl(),
                        true
                    )
                )
            }
            return false
        }
    }
    //</editor-fold>

    //<editor-fold desc = "Listener for export Data">
    private val onExportDataClickListener =  object : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            if (eventQueue.canDispatch(EventQueue.DEFAULT_EVENT)) {
                // Same call the forget-me confirmation makes, with true here and false there.
                LoginUtils.startGdprRequest(activity, true)
            }
            return false
        }
    }
    //</editor-fold>
    //<editor-fold desc = "On Finger Print Listener">
    private val onFingerprintToggleListener =
        object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                // The cast holds because this listener is only bound to fingerprintPreference, a
                // CheckBoxPreference.
                val switchPref = preference as CheckBoxPreference
                // The checkbox flips before the click listener runs, so isChecked is the state the
                // user asked for. Example: tapping an unchecked box gives isChecked true, which
                // takes the turn-on path.
                if (switchPref.isChecked) {
                    biometricEnabled = true

                    // Reverted at once so the box keeps showing "off" until setup succeeds and
                    // refreshFingerprintPreference reads the saved setting.
                    switchPref.setChecked(false)
                    biometricHelper?.startDeviceAuthSetup()
                    AnalyticsTracker2.trackEvent(
                        "ADV:Settings:BiometricOn:tap",
                        "organization_menu"
                    )
                } else {
                    biometricEnabled = false
                    // Kept checked until the user confirms in the dialog and the turn-off flow
                    // succeeds.
                    switchPref.setChecked(true)
                    showDisableDeviceAuthDialog()
                    AnalyticsTracker2.trackEvent(
                        "ADV:Settings:BiometricOff:tap",
                        "organization_menu"
                    )
                }

                return true
            }
        };

    //</editor-fold>

    //<editor-fold desc = "on Forget me click Listener">
    private val onForgetMeClickListener =   object : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            // A blocked queue still returns true, so the tap is treated as handled and nothing
            // else runs.
            if (!eventQueue.canDispatch(EventQueue.DEFAULT_EVENT)) return true
            // Confirm goes to onSignOutConfirmed, which starts the request with false; cancel logs
            // and dismisses.
            val alertDialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.signout_confirm)
                .setMessage(R.string.forget_me_pop_up_body)
                .setPositiveButton(
                    R.string.confirm, onSignOutConfirmed
                )
                .setNegativeButton(
                    R.string.cancel, onSignOutCancelled
                ).create()
            alertDialog.show()
            return true
        }
    }
    //</editor-fold>

    //<editor-fold desc = "onSignOut confirmed dialog listener">
    private val onSignOutConfirmed =
        DialogInterface.OnClickListener { dialog, which -> LoginUtils.startGdprRequest(activity, false) }
//</editor-fold>

    //<editor-fold desc = "on Sign out Cancelled DialogInterface Listener">

    private val onSignOutCancelled= DialogInterface.OnClickListener { dialog, which ->
        Analytics.trackEvent("ADV:Settings:SignOut:cancel")
        dialog.dismiss()
    }

    //</editor-fold>

    //<editor-fold desc = "bind Reset password">
    private fun bindResetPassword() {
        resetPasswordPreference?.setOnPreferenceClickListener(onResetPasswordClickListener)
    }

    //</editor-fold>

    //<editor-fold desc = "update account section">
    private fun updateAccountSection() {
        // This applies only to SSO logins and guests. The category is passed to preferenceScreen
        // only when preferenceCount is 0.
        if (StringUtils.equals(SessionUtils.getLoginType(), "sso") || UserStatus.isGuest(activity)) {
            // Runs last in onCreatePreferences, so earlier removals of fingerprint, email, export
            // and forget-me count. Example: if all four were removed, dropping reset password
            // leaves a count of 0 and the category goes too.
            accountCategory?.removePreference(resetPasswordPreference)
            // With accountCategory null the count is null, which is not 0, so nothing is removed.
            if (accountCategory?.preferenceCount == 0) {
                preferenceScreen?.removePreference(accountCategory)
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc = "refresh Finger print Preference">
    private fun refreshFingerprintPreference() {
        // With no helper, or with device auth unavailable, the fingerprint preference is passed to
        // accountCategory.removePreference.
        if (biometricHelper != null && BiometricHelper.isDeviceAuthAvailable()) {
            // Checked state comes from the stored setting, not from biometricEnabled.
            fingerprintPreference?.setChecked(SessionUtils.isDeviceAuthEnabled(activity))
            if (biometricHelper!!.hasFingerprintHardware() && biometricHelper!!.hasEnrolledFingerprints()) {
                fingerprintPreference?.setTitle(R.string.device_auth)
                return
            }
            fingerprintPreference?.setTitle(R.string.device_auth)
        } else {
            accountCategory?.removePreference(fingerprintPreference)
        }
    }

    //</editor-fold>

    //<editor-fold desc = "bind Terms Prefernce">
    private fun bindTermsPreference() {
        // When the policy picker is in use, the terms preference gets no click listener and is
        // passed to aboutCategory.removePreference instead.
        if (UrlUtils.usesPolicyPicker()) {
            aboutCategory?.removePreference(termsPreference)
        } else {
            termsPreference?.setOnPreferenceClickListener(onTermsClickListener)
        }
    }

    //</editor-fold>

    //<editor-fold desc = "Show Version Info">
    protected fun showAppVersion() {
        // Runs after bindVersionInfo in onCreatePreferences, so this summary is set last.
        val versionDetails = UrlUtils.getVersionDetails(activity)
        appVersionPreference?.setSummary(versionDetails)
    }

    //</editor-fold>

    //<editor-fold desc = "onCreatePreferences">
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflation must happen before every findPreference lookup below, or they all return null.
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Injection must come before binding and updateAccountOptions, which use
        // programDataCacheManager, and before any tap reaches adminService or eventQueue.
        WeldaTraApplication.getAppComponent().inject(this)
        // findPreference returns null for a key missing from the XML; every later use goes through
        // ?. so a missing entry is skipped.
        appVersionPreference = findPreference("app_version")
        privacyPolicyPreference = findPreference("privacy_policy")
        termsPreference = findPreference("terms_of_service")
        // Casting to a nullable type lets null through, but an entry of another type under this
        // key throws ClassCastException.
        fingerprintPreference = findPreference("fingerprint") as CheckBoxPreference?
        accountCategory = findPreference("account_settings") as PreferenceCategory?
        aboutCategory = findPreference("about_category") as PreferenceCategory?
        preferenceScreen = findPreference("preference_screen") as PreferenceScreen?
        exportDataPreference = findPreference("export_my_data")
        forgetMePreference = findPreference("forget_me")
        emailPreferences = findPreference("email_preferences")
        resetPasswordPreference = findPreference("reset_password")
        organizationId = SessionUtils.getOrganizationId(activity)
        // The helper is built before refreshFingerprintPreference, which removes the checkbox when
        // the helper is null.
        biometricHelper = BiometricHelper(activity)
        bindVersionInfo()
        // Listeners are bound before the removal steps; a removed entry keeps its listener but is
        // no longer on screen.
        bindPreferences()
        showAppVersion()
        updateAccountOptions()
        refreshFingerprintPreference()
        updateEmailPreferencesVisibility()
        // Must stay last so the empty-category check sees all earlier removals.
        updateAccountSection()
    }

    //</editor-fold>

    //<editor-fold desc = "set Preference Enabled">
    // A disabled preference shows the progress dialog until it is enabled again
    private fun setPreferenceEnabled(preference: Preference?, enabled: Boolean) {
        // A null preference changes nothing, not even the progress dialog.
        if (preference != null) {
            preference.setEnabled(enabled)
            if (!enabled) {
                showProgress()
            } else {
                dismissProgress()
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc = "launchDeviceAuth">
    private fun launchDeviceAuth() {
        // Stays null when there is no helper or the helper gives no intent; then nothing starts
        // and no result comes back.
        var intent: Intent? = null
        if (biometricHelper != null) {
            intent = biometricHelper?.createAuthIntent(null)
        }
        if (intent != null) {
            // Set before launching so the application knows the auth screen is in front.
            WeldaTraApplication.getInstance().isAuthActivityActivated = true
            // The result comes back to onActivityResult under REQUEST_CODE_AUTH.
            startActivityForResult(intent, REQUEST_CODE_AUTH)
        }
    }
    //</editor-fold>

    //<editor-fold desc = "Privacy Policy Picker">
    private fun showPrivacyPolicyPicker() {
        val policyPickerFragment = PrivacyPolicyDialogFragment.newInstance(
            object:PrivacyPolicyDialogFragment.PolicyListener{

                override fun onPolicyAccepted(shouldSignOut:Boolean){
                    // The answer is kept under the key the dialog reads its box from.
                    SessionUtils.setBoolean(PrivacyPolicyDialogFragment.KEY_ACCEPTED_POLICY, shouldSignOut)
                }
            }, true
        )
        // Shown in the child fragment manager, so it belongs to this fragment rather than the
        // activity.
        policyPickerFragment.show(childFragmentManager, "privacyPolicyPicker")
        // Not cancelable, so back or an outside tap does not close it; only the dialog's own
        // controls do.
        policyPickerFragment.setCancelable(false)
    }
    //</editor-fold>

    //<editor-fold desc = "show Progress">
    private fun showProgress() {
        // Dismissing first means two calls replace the dialog instead of stacking two.
        dismissProgress()
        progressDialog = ProgressDialog(activity)
        // Not cancelable, so only dismissProgress closes it.
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.awaiting_awesomeness))
        progressDialog?.show()
    }
    //</editor-fold>

    //<editor-fold desc = "Disable Auth Dialog">
    private fun showDisableDeviceAuthDialog() {
        // Positive button goes to onDisableAuthConfirm, negative to onDisableAuthCancel.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).setMessage(R.string.disable_device_auth)
            .setPositiveButton(R.string.turn_off, onDisableAuthConfirm)
            .setNegativeButton(R.string.cancel, onDisableAuthCancel).show()
    }
    //</editor-fold>

    //<editor-fold desc = "request PRivacy Policy">
    private fun requestPrivacyPolicy() {
        // getPolicies returns both documents; this call reads only the privacy fields. Both
        // failure callbacks enable the entry again so the progress dialog closes.
        adminService.getPolicies(organizationId, { response -> onPrivacyPolicyResponse(response) }, object : ApiCallback() {
            override fun onError(e: ApiError) {
                setPreferenceEnabled(privacyPolicyPreference, true)
                // A transport failure shows the generic network error instead of a server message.
                ViewUtils.showNetworkError(activity, false)
            }
            override fun onErrorResponse(errorResponse: ApiError) {
                setPreferenceEnabled(privacyPolicyPreference, true)
                // A server error response is passed on to the base callback's default handling
                // after the entry is re-enabled.
                super.onErrorResponse(errorResponse)
            }
        })
    }
    //</editor-fold>

    //<editor-fold desc = "request Terms">
    private fun requestTerms() {
        // Same request as requestPrivacyPolicy; the success path reads only the terms fields.
        adminService.getPolicies(organizationId, { response -> onTermsResponse(response) }, object : ApiCallback() {
            override fun onError(e: ApiError) {
                setPreferenceEnabled(termsPreference, true)
                ViewUtils.showNetworkError(activity, false)
            }
            override fun onErrorResponse(errorResponse: ApiError) {
                setPreferenceEnabled(termsPreference, true)
                super.onErrorResponse(errorResponse)
            }
        })
    }
    //</editor-fold>

    //<editor-fold desc = "Dismiss Progress">
    private fun dismissProgress() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
        // Cleared even when already null, so showProgress always starts from a fresh dialog.
        progressDialog = null
    }
    //</editor-fold>

    //<editor-fold desc = "Bind Preferences">
    private fun bindPreferences() {
        bindFingerprintPreference()
        bindPrivacyPolicyPreference()
        // May remove the terms entry instead of binding it, depending on the picker setting.
        bindTermsPreference()
        bindExportDataPreference()
        bindEmailPreferences()
        bindForgetMePreference()
        bindResetPassword()
    }
    //</editor-fold>

    //<editor-fold desc = "bind Version Information">
    private fun bindVersionInfo() {
        // Skipped when the version entry is missing from the XML.
        appVersionPreference?.let {
            ProgramMenuHelper.bindAppVersion(requireContext(), it)
        }
    }
    //</editor-fold>

    //<editor-fold desc = "bind Email Preferences">
    private fun bindEmailPreferences() {
        emailPreferences?.setOnPreferenceClickListener(onEmailPreferencesClickListener)
    }
//</editor-fold>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null removes the dividers drawn between rows.
        setDivider(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only launchDeviceAuth uses this code; other results are ignored.
        if (requestCode == REQUEST_CODE_AUTH) {
            if (resultCode == Activity.RESULT_OK) {
                // Same path as a successful fingerprint event: progress opens and the helper is
                // asked to turn device auth on.
                showProgress()
                biometricHelper?.updateDeviceAuth(true)
            } else {
                // Any result other than RESULT_OK, cancel included, counts as a failure; showToast
                // also refreshes the checkbox.
                val message = resources.getString(R.string.authentication_fail)
                showToast(message)
                var eventName: String
                // biometricEnabled picks the On or Off cancel event, matching the direction the
                // user tapped.
                eventName = if (biometricEnabled) {
                    "ADV:Settings:BiometricOn:cancel"
                } else {
                    "ADV:Settings:BiometricOff:cancel"
                }
                AnalyticsTracker2.trackEvent(eventName, "organization_menu")
            }
        }
    }

    override fun onDestroyView() {
        // Closed before the view goes away so the dialog does not outlive this screen.
        dismissProgress()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow finishes the host activity; other items go to the default
        // handling.
        return if (item.getItemId() == android.R.id.home) {
            if (activity != null) {
                activity!!.finish()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Pairs with register in onResume, so no events reach this fragment while it is paused.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registering delivers any sticky FlowNavigationEvent posted while paused, since that
        // subscriber is marked sticky.
        EventBus.getDefault().register(this)
        // Runs on each resume to pick up changes made while another screen was in front.
        refreshFingerprintPreference()
    }

    //<editor-fold desc = "update Account Options">
    private fun updateAccountOptions() {
        // With GDPR compliance off, both forget-me and export go to removePreference. With it on, they get
        // setVisible(true) only for non-guest users.
        if (!programDataCacheManager.isGdprComplianceEnabled()) {
            accountCategory?.removePreference(forgetMePreference)
            accountCategory?.removePreference(exportDataPreference)
        } else if (!UserStatus.isGuest(activity)) {
            // Guests skip this branch, so their entries keep whatever visibility the XML gives
            // them.
            forgetMePreference?.setVisible(true)
            exportDataPreference?.setVisible(true)
        }
    }
    //</editor-fold>

    //<editor-fold desc = "show Email Preferences Visibility">
    private fun updateEmailPreferencesVisibility() {
        val emailPreferencesUrl: String? = programDataCacheManager.getEmailPreferenceUrl()
        // isNullOrBlank treats null, empty and whitespace-only URLs alike; an inactive user also
        // loses the entry.
        if (emailPreferencesUrl.isNullOrBlank() || !UserStatus.isActive(activity)) {
            accountCategory?.removePreference(emailPreferences)
        }
    }
    //</editor-fold>
    //<editor-fold desc = "bind Export Data Preference">
    private fun bindExportDataPreference() {
        exportDataPreference?.setOnPreferenceClickListener(onExportDataClickListener)
    }

    //</editor-fold>

    //<editor-fold desc = "bind Fingerprint Preference">
    private fun bindFingerprintPreference() {
        fingerprintPreference?.setOnPreferenceClickListener(onFingerprintToggleListener)
    }

    //</editor-fold>

    //<editor-fold desc = "bind forget me Preference">
    private fun bindForgetMePreference() {
        forgetMePreference?.setOnPreferenceClickListener(onForgetMeClickListener)
    }

//</editor-fold>

    //<editor-fold desc = "bind Privacy Policy Preference">
    private fun bindPrivacyPolicyPreference() {
        privacyPolicyPreference?.setOnPreferenceClickListener(onPrivacyPolicyClickListener)
    }

    //</editor-fold>

    //<editor-fold desc = "on Event Fingerprint Verfication Event">
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FingerprintVerificationEvent) {
        when (event.result) {
            FingerprintResult.FINGERPRINT_SUCCESS -> {
                // A match is handled like RESULT_OK from the auth screen: progress plus
                // updateDeviceAuth(true).
                showProgress()
                biometricHelper?.updateDeviceAuth(true)
            }
            FingerprintResult.FINGERPRINT_FAIL -> {
                // A mismatch stores device auth as off; the checkbox shows this on the next
                // refresh.
                SessionUtils.setDeviceAuthEnabled(activity, false)
                AnalyticsTracker2.trackError(
                    "ADV:Settings:BiometricOn:error",
                    "organization_menu", "fingerprint_nomatch", -1
                )
            }
            FingerprintResult.FINGERPRINT_CANCEL -> {
                ToastUtils.showError(R.string.authentication_fail)
                AnalyticsTracker2.trackEvent(
                    "ADV:Settings:BiometricOn:cancel",
                    "organization_menu"
                )
            }
            // Lockout and timeout are only logged, each with its own reason; other results fall to
            // the empty branch.
            FingerprintResult.FINGERPRINT_LOCKOUT -> AnalyticsTracker2.trackError(
                "ADV:Settings:BiometricOn:error",
                "organization_menu", "too_many_tries", -1
            )
            FingerprintResult.FINGERPRINT_TIMEOUT -> AnalyticsTracker2.trackError(
                "ADV:Settings:BiometricOn:error",
                "organization_menu", "timeout", -1
            )
            else -> {
            }
        }
    }

    //</editor-fold>

    @Subscribe(sticky = true)
    fun onEvent(flowNavigationEvent: FlowNavigationEvent) {
        // The event is sticky, so it is removed here or it would be delivered again on the next
        // register in onResume. With no thread mode set, this runs on the posting thread.
        EventBus.getDefault().removeStickyEvent(flowNavigationEvent)
        // Closes progress for every flow type, including ones the when below ignores.
        dismissProgress()
        // Only the three handshake flow types act; biometricEnabled picks the On or Off analytics
        // name for each.
        when (flowNavigationEvent.flowType) {
            "flow_handshake_error" -> AnalyticsTracker2.trackError(
                if (biometricEnabled) "ADV:Settings:BiometricOn:error" else "ADV:Settings:BiometricOff:error",
                "organization_menu", "handshake_error", flowNavigationEvent.errorCode
            )
            "flow_handshake_cancel" -> AnalyticsTracker2.trackError(
                if (biometricEnabled) "ADV:Settings:BiometricOn:error" else "ADV:Settings:BiometricOff:error",
                "organization_menu", "handshake_cancel", -1
            )
            "flow_handshake_success" -> {
                // Turning off clears the stored auth and refreshes the box; turning on saves it as
                // enabled, and showToast does the refresh.
                if (!biometricEnabled) {
                    biometricHelper?.clearDeviceAuth()
                    refreshFingerprintPreference()
                    ToastUtils.showToast(R.string.device_auth_disabled)
                } else {
                    SessionUtils.setDeviceAuthEnabled(activity, true)
                    val message = getString(R.string.device_auth_success)
                    showToast(message)
                }
                AnalyticsTracker2.trackEvent(
                    if (biometricEnabled) "ADV:Settings:BiometricOn:success" else "ADV:Settings:BiometricOff:success",
                    "organization_menu"
                )
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the result of launchDeviceAuth.
         */
        private const val REQUEST_CODE_AUTH = 1101
    }

}
