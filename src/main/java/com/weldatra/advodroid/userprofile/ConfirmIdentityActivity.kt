/*
 * Lets the user set a display name and pick an avatar image, then saves both. On creation, the
 * cached profile is loaded into an AvatarViewModel that is bound to the layout, and every edit
 * re-checks whether the submit button can be pressed. Submitting sends only the display name to
 * the backend through userActionService. It also queues a background upload job when the picked
 * image differs from the cached avatar. A successful response is written to the cache, and the
 * LiveData observer then finishes the activity with RESULT_OK once the profile has a non-blank
 * name. The progress dialog is shared state: it is shown by saveProfile and closed by the error
 * callbacks or by onPause.
 */
package com.weldatra.advodroid.userprofile

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.api.model.ProfileDataResponse
import com.weldatra.advodroid.api.model.iaction.Request
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.gejc.android.googleplay.R
import app.SessionUtils
import app.FeedConstants
import app.analytics.Analytics
import app.analytics.tracking.AnalyticsEvent
import app.tracking.EventTracker
import app.api.callback.ApiCallback
import app.api.callback.ApiError
import app.remote.api.RemoteApi
import app.remote.service.UserActionService
import app.jobs.ApiJobManagerHandler
import app.upload.image.UpdateProfileJob
import app.PermissionHelper
import app.meldalix.SubmitContentType
import app.submit.picker.ContentPickerListener
import app.submit.picker.ContentPickerManager
import app.userprofile.inject.ConfirmIdentityHiltBase
import app.core.common.profile.fields.ProfileField
import app.core.main.databinding.ActivityConfirmIdentityBinding
import app.util.UrlUtils
import app.util.text.TextWatcherAdapter
import app.util.ui.DialogUtils
import app.util.ui.ViewUtils
import app.ui.avatar.AvatarViewModel
import app.profile.model.ProfileData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Provides an interface for users to update identifying UserProfile information
 * includes: display name and profile photo
 */
@AndroidEntryPoint
class ConfirmIdentityActivity : ConfirmIdentityHiltBase() {

    /**
     * Assigned in onCreate before anything else touches the views; initDataModel hands the model
     * to it so the layout shows the cached values.
     */
    lateinit var viewBinder: ActivityConfirmIdentityBinding

    @Inject lateinit var cacheManager: CacheManager
    @Inject lateinit var apiJobManagerHandler: ApiJobManagerHandler
    @Inject lateinit var userActionService: UserActionService
    @Inject lateinit var serviceInfoManager: RemoteApi

    /**
     * Created in initDataModel; the picker callbacks write its uri, and saveProfile and
     * uploadAvatarIfChanged read its name and uri.
     */
    private lateinit var dataModel: AvatarViewModel

    /**
     * Holds at most one dialog at a time and is null whenever none is showing.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Re-evaluates the submit button after every edit of the display name field, so the button
     * tracks blank versus non-blank input.
     */
    private val textWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            refreshSubmitButton()
        }
    }

    /**
     * Created in setupViews, so it must not be used before that runs in onCreate.
     */
    private lateinit var contentPickerManager: ContentPickerManager

    /**
     * Asks for external storage write access before opening the picker. On grant, the picker is
     * told whether an image is already set (a non-null uri) and to crop to a square; on denial
     * only a toast is shown.
     */
    private fun requestStoragePermission() {
        val mandatoryPermissionMap = HashMap<String, String>()

        mandatoryPermissionMap[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
            getString(R.string.write_to_external_storage)

        PermissionHelper.requestPermissions(
            mandatoryPermissionMap,
            null,
            null, 0, null, 0, object : PermissionHelper.Callback {
                override fun onGranted(requestCode: Int) {
                    contentPickerManager.pickImage(dataModel.uri != null, FeedConstants.CropMode.CROP_SQUARE)
                }

                override fun onDenied(requestCode: Int) {
                    DialogUtils.showToast(
                        this@ConfirmIdentityActivity,
                        R.string.write_to_external_storage_denied, true
                    )
                }
            },
            this
        )
    }

    /**
     * Falls back to an empty name and no avatar when the cache has no profile. With a cached
     * avatar, the uri is parsed from its url, so uploadAvatarIfChanged later sees the same string
     * and queues no upload.
     */
    private fun initDataModel() {
        val profileData = cacheManager.profileData
        val profile = profileData?.profile

        var displayName: String? = ""
        var avatarInfo: AvatarInfo? = null
        var uri: Uri? = null

        if (profileData != null && profile != null) {
            // The name may still be null here, which refreshSubmitButton treats the same as blank.
            displayName = profile.name

            // Avatar
            profile.avatar?.let { avatar ->
                avatarInfo = avatar
                uri = Uri.parse(avatar.url)
            }
        }

        dataModel = AvatarViewModel(displayName, avatarInfo, uri)
        viewBinder.dataModel = dataModel
    }

    /**
     * The title is left empty, and the up arrow is routed through onOptionsItemSelected.
     */
    private fun setupToolbar() {
        setSupportActionBar(viewBinder.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = ""
    }

    /**
     * Dismissing first means a repeated call, for example from the retry dialog, never leaves an
     * earlier dialog on screen; it is not cancelable, so the user cannot close it while the
     * request is pending.
     */
    private fun showProgressDialog() {
        dismissProgressDialog()
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.awaiting_awesomeness))
        progressDialog?.show()
    }

    /**
     * Sends the display name as the only profile field, keyed by ProfileField.DISPLAY_NAME. The
     * endpoint is the base url plus "programs/P/profiles/U" with no separator inserted, so a base
     * of "B/" gives "B/programs/P/profiles/U".
     */
    private fun saveProfile() {
        showProgressDialog()

        // Without a cached profile there is nothing to update, so the dialog just shown is closed
        // again at once.
        if (cacheManager.profileData == null) {
            dismissProgressDialog()
            return
        }

        val data = HashMap<String, String?>()
        data[ProfileField.DISPLAY_NAME.getKey()] = dataModel.name

        // Send updated profile to backend
        val token = SessionUtils.getSessionToken(this)
        val programId = SessionUtils.getProgramId()
        val userCode = SessionUtils.getUserId(this)
        val url = String.format("%sprograms/%s/profiles/%s",
            serviceInfoManager.getApiBaseUrl("v3", programId), programId, userCode
        )
        // The success lambda only stores the response and tracks an event; it does not close the
        // dialog. That happens through the cache LiveData finishing the activity, which triggers
        // onPause.
        userActionService.sendRequest(
            token,
            Request(url, null, null),
            userCode,
            programId,
            data,
            { profileDataResponse: ProfileDataResponse ->
                cacheManager.saveProfileData(profileDataResponse.data)
                EventTracker.track(AnalyticsEvent("personal_profile", "ADV:Profile:Edit:save", userCode))
            },
            object : ApiCallback() {
                override fun onError(apiError: ApiError) {
                    dismissProgressDialog()
                    DialogUtils.showErrorDialog(this@ConfirmIdentityActivity, false, false)
                }

                // Besides the toast, the error event is tracked both as a plain event and with the
                // error attached, and the response is then handed to the base callback.
                override fun onErrorResponse(errorResponse: ApiError) {
                    dismissProgressDialog()
                    DialogUtils.showToast(this@ConfirmIdentityActivity, R.string.api_404_error, false)
                    val event = AnalyticsEvent("personal_profile", "ADV:Profile:Edit:error", userCode)
                    EventTracker.track(event)
                    EventTracker.trackError(event, errorResponse)
                    super.onErrorResponse(errorResponse)
                }

                // Retrying calls saveProfile again, which shows a fresh dialog and rebuilds the
                // request from the current name.
                override fun onRetryableError(apiError: ApiError) {
                    dismissProgressDialog()
                    DialogUtils.showRetryDialog(this@ConfirmIdentityActivity) {
                        saveProfile()
                    }
                }
            }
        )
    }

    /**
     * The button is enabled only for a non-blank name, so "  " keeps it disabled. The background
     * color is replaced, not blended, because the filter uses SRC mode.
     */
    private fun refreshSubmitButton() {
        val submitActive = !dataModel.name.isNullOrBlank()
        val submitButtonColor = if (submitActive) R.color.submit_post_active else R.color.submit_post_inactive
        val filterColor = resources.getColor(submitButtonColor)

        viewBinder.submitButton.isEnabled = submitActive
        viewBinder.submitButton.background.setColorFilter(filterColor, PorterDuff.Mode.SRC)
    }

    /**
     * The name save and the avatar job are started independently; the job is queued whatever the
     * outcome of saveProfile. It is skipped when no image is set or when the uri string equals the
     * cached avatar url.
     */
    private fun uploadAvatarIfChanged() {
        ViewUtils.hideSoftKeyboard(this)

        saveProfile()

        if (dataModel.uri != null
            && dataModel.uri.toString() != cacheManager.profileData?.profile?.avatar?.url
        ) {

            apiJobManagerHandler.jobManager
                .addJobInBackground(
                    UpdateProfileJob(
                        dataModel.uri.toString(),
                        SessionUtils.getProgramId(),
                        SessionUtils.getSessionToken(this),
                        SessionUtils.getUserId(this)
                    )
                )
        }

    }

    /**
     * Only the picker's own request codes are passed to it; all other results are handled by the
     * base class alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes used by the content picker
        when (requestCode) {
            8761, 8762, 8763 -> contentPickerManager.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The binding must exist before setupViews, and initDataModel must run before
     * refreshSubmitButton, because that method reads the model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinder = DataBindingUtil.setContentView(this, R.layout.activity_confirm_identity)

        setupViews()
        initDataModel()
        setupToolbar()

        // These ensure the states of other objects update appropriately
        refreshSubmitButton()
        // LiveData delivers its current value once the activity starts, so a cached profile that
        // already has a name finishes the activity right away.
        observeProfile()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                ViewUtils.hideSoftKeyboard(this)
                onBackPressed()

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Dismissing here prevents the dialog window from outliving the visible activity, including
     * when finish() follows a successful save.
     */
    override fun onPause() {
        dismissProgressDialog()
        super.onPause()
    }

    /**
     * Handles request code 0. A single granted result opens the picker just as onGranted does;
     * anything else offers a snackbar action that opens this app's system settings page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 0) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                contentPickerManager.pickImage(dataModel.uri != null, FeedConstants.CropMode.CROP_SQUARE)
                Snackbar.make(
                    viewBinder.root, R.string.permission_granted,
                    Snackbar.LENGTH_SHORT
                ).show()
            } else {
                val snackBar = Snackbar.make(
                    viewBinder.root, R.string.permission_not_granted,
                    Snackbar.LENGTH_LONG
                )
                snackBar.setAction("Launch") {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }

                snackBar.show()
            }
        }
    }

    /**
     * Safe to call repeatedly: it is a no-op when no dialog is held.
     */
    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * LiveData listener for when the user saves their profile information
     */
    private fun observeProfile() {
        // The observation is tied to this activity's lifecycle, so updates arrive only while it is
        // started.
        cacheManager.profileLiveData.observe(this, Observer { profileData ->
            onProfileLoaded(profileData)
        })
    }

    /**
     * Called from observeProfile
     * Finishes once the profile has a display name
     */
    private fun onProfileLoaded(profileData: ProfileData?) {
        profileData?.profile?.let { profile ->
            if (!profile.name.isNullOrBlank()) {
                // Observers are removed before finishing so that later cache updates cannot track
                // success or set the result a second time.
                cacheManager.profileLiveData.removeObservers(this)
                Analytics.trackEvent("ADV:Submit:Profile:success")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The avatar button leads through the permission request to the picker, whose callbacks then
     * set or clear dataModel.uri.
     */
    private fun setupViews() {
        viewBinder.displayNameInput.addTextChangedListener(textWatcher)
        viewBinder.avatarButton.setOnClickListener { requestStoragePermission() }
        viewBinder.submitButton.setOnClickListener { uploadAvatarIfChanged() }

        contentPickerManager = ContentPickerManager(this, object : ContentPickerListener {
            override fun onImageSelected(imageUri: Uri?) {
                if (imageUri != null) {
                    dataModel.uri = imageUri
                } else {
                    Toast.makeText(
                        this@ConfirmIdentityActivity, R.string.error_loading_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onImageRemoved() {
                dataModel.uri = null
            }

            // The picker chooses the request code; the result comes back through onActivityResult,
            // which forwards only the picker's codes.
            override fun startPickerActivity(intent: Intent, requestCode: Int) {
                UrlUtils.prepareForExternalIntent()
                startActivityForResult(intent, requestCode)
            }
        })

        contentPickerManager.setContentType(SubmitContentType.IMAGE)
    }

    companion object
}
