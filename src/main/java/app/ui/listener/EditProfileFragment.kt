/*
 * Loads the current user's profile through EditUserProfileViewModel, binds it into the edit layout
 * and lets the user change fields, pick or remove an avatar, and save. onCreate creates an empty
 * ItemCardViewModel, builds the content picker and starts loading. onViewCreated then observes
 * three LiveData streams: loaded data goes to onProfileLoaded, save results to onSaveResult, and
 * load failures to handleLoadError. Saving runs validateAndSubmit, which queues an avatar upload
 * job when a new photo exists, then submitProfile, whose result either finishes the activity or is
 * routed through ErrorHandler. mDataModel is the shared state: picker callbacks, dialogs and
 * hasAvatar all read it, and onProfileLoaded replaces it.
 */
package app.ui.listener

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.userprofile.fragments.EditUserProfileViewModel
import com.weldatra.gejc.android.googleplay.R
import app.SessionUtils
import app.analytics.Analytics
import app.analytics.tracking.AnalyticsEvent
import app.api.error.ErrorHandler
import app.jobs.ApiJobManagerHandler
import app.upload.image.UpdateProfileJob
import app.meldalix.SubmitContentType
import app.submit.picker.ContentPickerManager
import app.ui.avatar.ItemCardViewModel
import app.ui.model.DatePickerFragment
import app.userprofile.inject.UserProfileEditContract
import app.userprofile.inject.adapters.ProfileSearchAdapter
import app.profile.model.FieldOption
import app.profile.model.ProfileField
import d.t.a.model.RangeState
import app.core.main.databinding.FragmenUserProfileEditBinding as FragmentEditProfileBinding
import app.util.AvatarLoader
import app.util.DateUtil
import app.util.ui.DialogUtils
import app.util.ui.ToastUtils
import app.util.ui.ViewUtils
import app.net.util.UrlUtils
import app.FeedConstants
import app.api.callback.ApiError
import app.PermissionHelper
import app.submit.picker.ContentPickerListener
import app.ui.model.DatePickerFragment.DatePickerListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class EditProfileFragment : ComponentFragmentBase(), ItemActionListener {

    /**
     * Assigned in onCreateView, so anything touching it, including picker callbacks, must run
     * after the view exists.
     */
    lateinit var mViewBinder: FragmentEditProfileBinding
    lateinit var mViewModel: EditUserProfileViewModel
    lateinit var mContentPickerManager: ContentPickerManager
    /**
     * At most one progress dialog is tracked; showProgress dismisses the previous one before
     * replacing it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds only the discard-changes dialog so onPause can dismiss it; the option dialog in
     * onItemTapped is a separate local.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Starts as an empty model in onCreate and is replaced by the loaded one in onProfileLoaded.
     */
    lateinit var mDataModel: ItemCardViewModel

    @Inject
    lateinit var mCacheManager: CacheManager

    @Inject
    lateinit var mApiJobManagerHandler: ApiJobManagerHandler

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; the returned field is only logged.
     */
    private val optionPickerLauncher: ActivityResultLauncher<ProfileField> = registerForActivityResult(UserProfileEditContract()) { result: ProfileField? ->
        logFieldUpdated(result)
    }

    /**
     * A null result, such as a cancelled edit, logs nothing.
     */
    private fun logFieldUpdated(cardActionDTO: ProfileField?) {
        if (cardActionDTO != null) {
            Timber.d("${cardActionDTO.name}updated")
        }
    }

    /**
     * The analytics event carries the section cursor, which may be null. The view switches to
     * state 0 only when a section was actually loaded.
     */
    private fun onProfileLoaded(b: ItemCardViewModel) {
        mDataModel = b
        val section = mDataModel.section
        Analytics.trackEvent(AnalyticsEvent("personal_profile", "ADV:Profile:Edit:tap", section?.cursor))
        mViewBinder.setDataModel(mDataModel)
        mViewBinder.setListener(this)
        if (b.section != null) {
            mViewBinder.multiStateView.setViewState(0)
        }
    }

    /**
     * A null error means the save succeeded, so a toast is shown and the activity closes.
     * Otherwise ErrorHandler maps the error, and both the original and the mapped error go to
     * handleSaveResponse.
     */
    private fun onSaveResult(b: ApiError?) {
        dismissProgress()
        if (b != null) {
            errorHandler.handleError(b) { response: ApiError ->
                handleSaveResponse(b, response)
            }
        } else {
            ToastUtils.showToast(R.string.profile_saved)
            activity?.finish()
        }
    }

    /**
     * Branches on the mapped code. 1001 offers a retry that calls submitProfile again, which shows
     * a new progress dialog and resends the changed fields. 1002 shows the first server error
     * title, URL-decoded, or a generic error when the list is empty.
     */
    private fun handleSaveResponse(b: ApiError, response: ApiError) {
        when (response.code) {
            1000 -> DialogUtils.showConnectionErrorDialog(activity, false, false)
            1001 -> DialogUtils.showRetryDialog(activity) {
                submitProfile()
            }

            1002 -> {
                if (response.hasErrors()) {
                    DialogUtils.showErrorDialog(activity, UrlUtils.decodeUrl(response.errors[0].title, EditProfileFragment::class.java.simpleName), false)
                } else {
                    ToastUtils.showError(R.string.api_404_error)
                }
                // The error event is tracked once directly. It is then sent again with error
                // details, through the private channel or the normal one.
                val event = AnalyticsEvent("personal_profile", "ADV:Profile:Edit:error", SessionUtils.getProfileId())
                Analytics.trackEvent(event)
                Analytics.addErrorDetails(event, b)
                // A missing profile or a null flag counts as not private.
                val isPrivate = mDataModel.section?.profile?.isPrivate
                if (isPrivate != null && isPrivate) {
                    Analytics.logPrivateEvent(event.eventName, event.attributes)
                } else {
                    Analytics.trackEvent(event.eventName, event.attributes)
                }
            }

            else -> ToastUtils.showError(R.string.api_404_error)
        }
    }

    /**
     * Called from validateAndSubmit and from the 1001 retry dialog.
     */
    fun submitProfile() {
        ViewUtils.hideSoftKeyboard(activity)
        showProgress()

        // With no changed fields, no request is made: the progress dialog is closed and the
        // activity finishes at once. Otherwise the progress dialog stays up until onSaveResult
        // dismisses it.
        mViewModel.changedFields.let { resultMap ->
            if (resultMap.isNotEmpty()) {
                mViewModel.saveProfile(SessionUtils.getSessionId(), SessionUtils.getProgramIdentifier(), resultMap)
            } else {
                dismissProgress()
                activity?.finish()
            }
        }
    }

    /**
     * The avatar upload is a background job separate from the field save, so the two can finish in
     * either order. It is queued before submitProfile so it is not lost when the activity
     * finishes.
     */
    fun validateAndSubmit() {
        val section = mDataModel.section
        // validateAll returns true unconditionally, so the error branch here is reached only when
        // no section has loaded. That branch only records analytics and shows nothing to the user.
        if (isInputValid() && section != null) {
            if (mViewModel.hasNewAvatar()) { // a new photo was picked, queue its upload
                mApiJobManagerHandler.jobManager.addJobInBackground(
                    UpdateProfileJob(
                        "${mDataModel.uri}", SessionUtils.getProgramId(activity),
                        SessionUtils.getSessionToken(activity), SessionUtils.getUserId()
                    )
                )
            }
            submitProfile()
        } else {
            val event = AnalyticsEvent("personal_profile", "ADV:Profile:Edit:error", SessionUtils.getProfileId(activity))
            event.errorType = "validateAll error"
            event.errorDetail = "missing field or wrong format of input"
            Analytics.trackEvent(event)
        }
    }

    fun isInputValid(): Boolean {
        return validateAll()
    }

    fun validateAll(): Boolean {
        return true
    }

    /**
     * Builds a searchable single-choice dialog over the field's options.
     */
    override fun onItemTapped(field: ProfileField) {
        Timber.d("${field.name}clicked")

        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(field.label)
            setNegativeButton(R.string.dismiss) { _: DialogInterface, _: Int -> }
        }

        val searchView = layoutInflater.inflate(R.layout.alert_search_in_list, null)

        // The cast requires options to be a mutable ArrayList. It is the field's own list, not a
        // copy, which is why the placeholder is removed again on dismiss.
        @Suppress("UNCHECKED_CAST")
        val options = field.options as ArrayList<FieldOption>

        // when the field is not required, its placeholder is offered as the first option
        val placeholderOption = FieldOption().apply {
            setDisplayText(field.decodedPlaceholder)
        }
        // Example: an optional field with options [A, B] shows [placeholder, A, B], and dismissing
        // restores [A, B]. Required fields show only [A, B].
        if (!field.isRequired) {
            options.add(0, placeholderOption)
        }

        val adapter = ProfileSearchAdapter(options)
        searchView.findViewById<RecyclerView>(com.weldatra.advodroid.R.id.alert_list_search).also {
            it.adapter = adapter
            it.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }

        searchView.findViewById<SearchView>(com.weldatra.advodroid.R.id.alert_search_et)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Each keystroke refilters the adapter. Returning false leaves SearchView's
                // default handling in place.
                override fun onQueryTextChange(newText: String): Boolean {
                    adapter.filter.filter(newText)
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            })
        builder.setView(searchView)
        val alertDialog = builder.create()

        // Keeps the soft keyboard hidden when the dialog opens, even though it contains a search
        // box.
        val window = alertDialog.window
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        alertDialog.show()

        // The listener is set after show(), which still works because selection needs a user tap.
        // Selecting an option copies its text and value into the field, notifyChange refreshes the
        // data binding, and dismissing triggers the placeholder removal below.
        adapter.setOptionSelectedListener(object : ProfileSearchAdapter.OptionSelectedListener {
            override fun onOptionSelected(option: FieldOption) {
                field.setDisplayText(option.displayText)
                field.rawValue = option.value
                field.notifyChange()
                alertDialog.dismiss()
                Timber.d("${field.rawValue}selected")
            }
        })

        if (!field.isRequired) {
            alertDialog.setOnDismissListener { options.remove(placeholderOption) }
        }
    }

    /**
     * Returning true consumes the back press while the dialog decides. "Yes" finishes the activity
     * and drops the edits; "No" only closes the dialog, so editing continues.
     */
    override fun handleDiscardOnBack(): Boolean {
        return if (hasUnsavedChanges()) {
            // if user updates the profile, show alert dialog to discard changes or not
            alertDialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).apply {
                setTitle(R.string.discard_edit_profile)
                setMessage(R.string.discard_edit_profile_text)
                setPositiveButton(R.string.yes) { discardDialog: DialogInterface, _: Int ->
                    discardDialog.dismiss()
                    requireActivity().finish()
                }
                setNeutralButton(R.string.no) { editDialog: DialogInterface, _: Int ->
                    editDialog.dismiss()
                }
            }.show()
            true
        } else {
            false // if user doesn't update the profile, no alert dialog
        }
    }

    /**
     * The dialog is not cancellable, so it stays up until dismissProgress runs, either from
     * onSaveResult or from the no-changes path in submitProfile.
     */
    fun showProgress() {
        dismissProgress()
        progressDialog = ProgressDialog(activity).apply {
            setCancelable(false)
            setMessage(getString(R.string.awaiting_awesomeness))
            show()
        }
    }

    /**
     * Passes both the stored avatar and the newly picked path to AvatarLoader. Any exception is
     * printed and reported with a short toast instead of propagating.
     */
    fun loadAvatar(avatarUri: String?) {
        try {
            AvatarLoader.loadAvatar(mViewBinder.userAvatar, mDataModel.section?.profile?.avatar, avatarUri)
        } catch (e: Exception) {
            e.printStackTrace()
            showPhotoError()
        }
    }

    fun showPhotoError() {
        Toast.makeText(activity, R.string.could_not_retrieve_photo_, Toast.LENGTH_SHORT).show()
    }

    /**
     * Example: a stored url ".../default_avatar.png" with no picked uri gives false, while a blank
     * url with a picked uri path "/cache/crop.jpg" gives true. The result is passed to pickImage.
     */
    fun hasAvatar(): Boolean {
        val url = mDataModel.section?.profile?.avatar?.url

        // a url pointing to 'default_avatar' counts as no avatar
        if (!url.isNullOrBlank() && !url.contains("default_avatar")) {
            return true
        }
        // A null uri makes the first test true and the fallback path "" blank, so it falls through
        // to false.
        if (mDataModel.uri?.path?.contains("default_avatar") != true &&
            (mDataModel.uri?.path ?: "").isNotBlank()
        ) {
            return true
        }
        return false
    }

    fun dismissProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Built in onCreate before the view exists; the callbacks read mDataModel and mViewBinder only
     * when invoked. startPickerActivity goes through this fragment so results come back to
     * onActivityResult here.
     */
    fun setupContentPicker() {
        mContentPickerManager = ContentPickerManager(activity, object : ContentPickerListener {
            override fun onImageSelected(imageUri: Uri) {
                mDataModel.uri = imageUri
                // Posting defers the avatar load to the root view's message queue rather than
                // running it inside the picker callback.
                mViewBinder.root.post { loadAvatar(imageUri.path) }
            }

            override fun onImageRemoved() {
                // Clearing both the url and the uri makes hasAvatar return false afterwards.
                mDataModel.section?.profile?.avatar?.url = ""
                mDataModel.uri = null
                loadAvatar(null)
            }

            override fun startPickerActivity(intent: Intent, i: Int) {
                startActivityForResult(intent, i)
            }
        })
        mContentPickerManager.setContentType(SubmitContentType.IMAGE)
    }

    /**
     * Does nothing until a section is loaded. It requests storage permission with request code 0;
     * a grant reported through the callback opens the square-crop picker.
     */
    override fun onRetry() {
        if (mDataModel.section != null) {
            PermissionHelper.requestPermissions(
                hashMapOf(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE to getString(R
                        .string.write_to_external_storage)
                ),
                null, null, 0, this,
                0,
                object : PermissionHelper.Callback {
                    override fun onGranted(requestCode: Int) {
                        mContentPickerManager.pickImage(hasAvatar(), FeedConstants.CropMode.CROP_SQUARE)
                    }

                    override fun onDenied(requestCode: Int) {
                        Snackbar.make(
                            mViewBinder.rootLayout, resources.getString(R.string.write_to_external_storage_denied), Snackbar
                                .LENGTH_SHORT
                        ).show()
                    }
                },
                activity
            )
        }
    }

    /**
     * Uses viewLifecycleOwner, so it must run after the view is created. Observers are removed
     * with the view, and LiveData redelivers the latest value when a new view observes again.
     */
    fun observeViewModel() {
        mViewModel.profileData.observe(
            viewLifecycleOwner
        ) { b -> onProfileLoaded(b) }
        mViewModel.saveResult.observe(
            viewLifecycleOwner
        ) { b -> onSaveResult(b) }
        mViewModel.loadError.observe(viewLifecycleOwner) { e: Throwable ->
            handleLoadError(
                e
            )
        }
    }

    /**
     * On 1001, a retry reloads with the same ids used in onCreate. Every other code shows a
     * generic error.
     */
    private fun handleLoadError(e: Throwable) {
        errorHandler.handleError(e) { error: ApiError ->
            if (error.code == 1001) {
                DialogUtils.showRetryDialog(activity) {
                    mViewModel.loadProfile(
                        SessionUtils.getProfileId(),
                        mCacheManager.userCache.currentUserId
                    )
                }
            } else {
                ToastUtils.showError(R.string.api_404_error)
            }
        }
    }

    fun hasUnsavedChanges() = mViewModel.hasChanges()


    /**
     * When a.enabled is false, a.count, a.start and a.end are passed to Calendar.set as year,
     * zero-based month and day at 00:00:00. For example, 1990, 0, 15 becomes 15 January 1990 in
     * FORMAT_BIRTHDAY. When it is true, the field is cleared to "".
     */
    override fun onActionSelected(a: RangeState, field: ProfileField) {
        if (a != null) {
            var value = ""
            if (!a.enabled) {
                value = Calendar.getInstance().apply {
                    set(a.count, a.start, a.end, 0, 0)
                    set(Calendar.SECOND, 0)
                }.time.let { date ->
                    DateUtil.format(date, DateUtil.FORMAT_BIRTHDAY)
                }
            }

            if (field != null) {
                field.rawValue = value
                // The display text comes from the shared formatter applied to the updated field
                // and is cast to String.
                field.setDisplayText(AvatarLoader.fieldFormatter.format(field) as String)
                field.notifyChange()
            }
        }
    }

    override fun onItemLongPressed(field: ProfileField) {
        optionPickerLauncher.launch(field)
    }

    // Forwards the picker's request codes to the content picker manager.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these three request codes reach the content picker manager; other results are
        // ignored.
        when (requestCode) {
            8761,
            8762,
            8763 -> mContentPickerManager.handleActivityResult(requestCode, resultCode, data)
            else -> { }
        }
    }

    /**
     * The profile load starts here, before any view exists. Its result is held by the
     * fragment-scoped view model until observeViewModel subscribes in onViewCreated. Injected
     * members are already set by Hilt at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataModel = ItemCardViewModel()

        setupContentPicker()
        mViewModel = ViewModelProvider(this).get(EditUserProfileViewModel::class.java)
        mViewModel.loadProfile(SessionUtils.getProfileId(), mCacheManager.userCache.currentUserId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        mViewBinder = FragmentEditProfileBinding.inflate(inflater, container, false)
        return mViewBinder.root
    }

    /**
     * Unregisters the launcher and clears the view model before the base class finishes destroying
     * the fragment.
     */
    override fun onDestroy() {
        optionPickerLauncher.unregister()
        mViewModel.clear()
        super.onDestroy()
    }

    /**
     * Dismisses the discard dialog so it does not outlive a paused or finishing activity.
     */
    override fun onPause() {
        alertDialog?.dismiss()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults:
    IntArray) {
        // Code 0 is the same request code used in onRetry.
        when (requestCode) {
            0 -> {
                // Counts as granted only when exactly one result came back and it is granted.
                // Otherwise a snackbar offers to open this app's system settings page.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mContentPickerManager.pickImage(hasAvatar(), FeedConstants.CropMode.CROP_SQUARE)
                    Snackbar.make(mViewBinder.rootLayout, R.string.permission_granted, Snackbar.LENGTH_SHORT).show()
                } else {
                    val snackbar = Snackbar.make(mViewBinder.rootLayout, R.string.permission_not_granted, Snackbar
                        .LENGTH_LONG).setAction("Launch") {
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", activity?.packageName, null)
                        }
                        activity?.startActivity(intent)
                    }
                    snackbar.show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * Opens the date picker at the given position, prefilled with the field's raw value in
     * FORMAT_BIRTHDAY. The selection is delivered to the supplied listener.
     */
    override fun onOptionChosen(field: ProfileField, position: Int, listener: DatePickerListener) {
        val datePickerFragment = DatePickerFragment.newInstanceWithOptions(position, field?.rawValue,
            DateUtil.FORMAT_BIRTHDAY, true, listener)
        datePickerFragment.show(requireActivity().supportFragmentManager, "datePicker")
    }

    /**
     * Stores "true" or "false" as the raw value. Unlike the other editors, it does not call
     * notifyChange.
     */
    override fun onItemToggled(i: View?, b: Boolean, field: ProfileField) {
        Timber.d("checked")
        field.rawValue = b.toString()
    }

    companion object {
        fun create(): EditProfileFragment {
            return EditProfileFragment()
        }
    }


}
