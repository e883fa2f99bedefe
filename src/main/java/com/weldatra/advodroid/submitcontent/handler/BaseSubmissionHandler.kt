/*
 * Drives the content-submission screen by wiring the binding's views to a SubmitContentModel and
 * keeping the model, the channel selection and the publish settings in step with the UI. The
 * launch intent goes through handleIntent: create and share intents go to handleShareIntent, and
 * edit intents go to startEditFlow, which works on a Feed read from FeedCache. Subclasses supply
 * the content behaviour through open hooks such as prepareContentModel, setupContentHandler,
 * onModelChanged and shouldSaveInProgress, and the base class calls them from its own init, before
 * any subclass body has run. Every submission path ends in submitContent, which checks the event
 * queue and then saves an edit, submits a new post or only posts an event. Save and submit queue a
 * job on ApiJobManagerHandler and finish the activity. Publish options arrive from
 * SubmitPreferencesSheet callbacks and the profile LiveData, and a main-thread coroutine can store
 * the unfinished model every five seconds.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.even.mricheditor.RichEditorView
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ContentChannel
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.advodroid.model.ProgramMembership
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity
import com.weldatra.advodroid.submitcontent.channelselection.SubmissionPublishChannelsModel
import com.weldatra.advodroid.userprofile.ConfirmIdentityActivity
import com.weldatra.gejc.android.googleplay.R

import app.FeedConstants
import app.PermissionHelper
import app.SessionUtils
import app.analytics.Analytics
import app.remote.service.LinkPreviewService
import app.core.base.channels.ChannelManager
import app.core.base.config.ConfigurationReader
import app.core.base.config.options.ConfigurationOption
import app.core.base.config.options.SubmissionDraftFlags
import app.core.main.databinding.ActivitySubmitContentBinding as SubmitContentBinding
import d.t.a.model.FeedUpdateEvent
import app.assistant.item.ItemStore
import app.jobs.ApiJobManagerHandler
import app.core.base.jobs.tasks.SaveEditedContentJob
import app.core.base.jobs.tasks.SubmitContentJob
import app.core.base.jobs.tasks.SubmitPrivateProfileJob
import app.mediapicker.internal.collection.MediaCollection
import app.mediapicker.internal.mode.SubmissionMode
import app.profile.model.ProfileData
import app.meldalix.SubmitContentType
import app.submit.model.SubmitContentModel
import app.submit.model.SubmitContentState
import app.submit.picker.ContentPickerListener
import app.submit.picker.ContentPickerManager
import app.submit.sheet.SubmitPreferencesSheet
import app.util.AssetUtils
import app.core.base.util.BuildUtils
import app.queue.EventQueue
import app.core.base.util.FeedCache
import app.net.util.JsonUtils
import app.util.text.TextWatcherAdapter as SimpleTextWatcher
import app.util.ui.DialogUtils
import app.util.ui.ToastUtils
import app.util.ui.ViewUtils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.NoSuchElementException

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Observes the activity lifecycle so it can release its subscriptions on destroy, and serves as
 * the SubmitPreferencesSheet callback. The working state is split across model (the post),
 * publishSettingsModel (the sheet options) and channelsModel (the selection handed to the channel
 * picker).
 */
open class BaseSubmissionHandler(
    activity: SubmitContentActivity,
    binding: SubmitContentBinding?
) : LifecycleObserver, SubmitPreferencesSheet.Callback {
    /**
     * Used by onPickerClick and submitContent to ignore a tap whenever canDispatch(DEFAULT)
     * returns false.
     */
    @Inject
    lateinit var mEventQueue: EventQueue

    /**
     * Persists an edited Feed through updateFeedFromModel, and that subscription is kept in
     * disposable.
     */
    @Inject
    lateinit var feedsActionRepository: ItemStore

    @Inject
    lateinit var configurationReader: ConfigurationReader

    @Inject
    lateinit var appDatabase: ApplicationDataBase

    /**
     * Built on demand by getOrCreateContentHandler and stays null until a subclass has assigned
     * contentPickerProcessor.
     */
    var contentHandler: ContentPickerManager? = null
        private set
    /**
     * Holds the latest updateFeed subscription so it can be disposed when a newer edit replaces it
     * and when the activity is destroyed.
     */
    private var disposable: Disposable? = null
    /**
     * Must be assigned by a subclass, normally inside setupContentHandler. Until it is set,
     * getOrCreateContentHandler creates no ContentPickerManager.
     */
    lateinit var contentPickerProcessor: ContentPickerListener
    /**
     * Autosave coroutine. It is lateinit, so every use first checks isInitialized, because the
     * saver may never have been started.
     */
    private lateinit var mSaveInProgressJob: Job
    /**
     * Prompt that offers to resume a stored draft. startInProgressSaver will not start the saver
     * while this prompt is showing.
     */
    private var inProgressDialog: AlertDialog? = null
    /**
     * Assigned only in startEditFlow. refreshPublishSettingsState reads it only when model.isEdit
     * is true, and the same flow sets that flag.
     */
    private lateinit var mFeed: Feed

    @Inject
    lateinit var submitContentService: LinkPreviewService

    @Inject
    lateinit var mApiJobManagerHandler: ApiJobManagerHandler

    @Inject
    lateinit var cacheManager: CacheManager

    @Inject
    lateinit var channelManager: ChannelManager

    var model: SubmitContentModel = SubmitContentModel()
    /**
     * Defaults to MULTI. handleShareIntent switches it to SINGLE for ARTICLE content.
     */
    var submissionMode: SubmissionMode = SubmissionMode.MULTI
    /**
     * Collects the channel-filtering subscriptions from loadChannelsForModel, and
     * onActivityDestroy clears them.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Attached by subclasses to the editable fields so that each text change reruns the
     * onModelChanged hook. configureInputFields detaches it from the title and description.
     */
    val textWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            onModelChanged()
        }
    }

    init {
        activity.lifecycle.addObserver(this)
        WeldaTraApplication.instance().inject(this)
    }

    /**
     * Every base method reads the screen through this getter, so a subclass override changes what
     * all of them see, and they all handle a null value.
     */
    open val activity: SubmitContentActivity? = activity
    val binding: SubmitContentBinding? = binding
    /**
     * Read once from the binding at construction time, so a rich text view attached later is not
     * picked up.
     */
    var richEditor: RichEditorView? = binding?.mediaView?.richTextView
        private set
    // The screen as the constructor got it: handlers that override `activity` have not set theirs
    // yet while initViews runs.
    private val hostActivity: SubmitContentActivity = activity
    val helper: MediaCollection = MediaCollection(activity)
    /**
     * Replaced by each sheet callback and filled in by updatePublishSettingsUi when the profile
     * LiveData emits.
     */
    private var publishSettingsModel = SubmitContentState()
    /**
     * Starts from the model's channel ids and is resynced in setChannels. openChannelSelection
     * passes it to ChannelsSelectionActivity under "args".
     */
    private val channelsModel: SubmissionPublishChannelsModel =
        SubmissionPublishChannelsModel(model.contentChannelIds)

    /**
     * Comes after every property initializer above, because initViews reads binding, model and the
     * injected managers. It runs inside the base constructor, so subclass overrides it reaches,
     * such as setupContentHandler and onModelChanged, run before the subclass's own properties are
     * initialized.
     */
    init {
        initViews()
    }

    /**
     * Last step of submitPost once a profile name is known. The default queues SubmitContentJob
     * and closes the screen.
     */
    open fun finishSubmission() {
        submitAndFinish()
    }

    /**
     * Only hides the keyboard, and does so only when the event queue accepts a dispatch.
     */
    fun onPickerClick() {
        if (!mEventQueue.canDispatch(EventQueue.DEFAULT)) return
        hideKeyboard()
    }

    /**
     * Back or cancel works in priority order: an open bottom sheet is closed first, then unsaved
     * changes prompt a discard confirmation, and otherwise the screen finishes at once. The button
     * label changes between editing and a new post.
     */
    fun onCancelPressed() {
        Analytics.builder().withParam("type", model.contentType.trackingName()).track("ADV:Submit:Cancel:tap")
        if (binding?.bottomSheet?.isSheetShowing == true) {
            binding.bottomSheet.dismissSheet()
        } else if (model.hasUnsavedChanges()) {
            val actionButtonLabel = if (model.isEdit) R.string.common_discard else R.string.submission_discard_post
            val currentActivity = activity
            if (currentActivity != null) {
                AlertDialog.Builder(currentActivity, R.style.AlertDialogTheme)
                    .setTitle(R.string.submission_leaving_editor)
                    .setMessage(R.string.submission_discard_changes)
                    .setPositiveButton(actionButtonLabel) { dialog, which ->

                        Analytics.trackEvent("ADV:Submit:DiscardPost:Yes:tap")
                        // Removes the files picked for this post before the screen is abandoned.
                        if (model.mSelectedContentPaths.isNotEmpty()) {
                            AssetUtils.deleteFiles(model.mSelectedContentPaths)
                        }

                        // Stops the autosave loop before clearing the stored model, so a later
                        // tick cannot write the discarded model back.
                        stopInProgressSaver()
                        SessionUtils.clearInProgressModel()

                        // Lets other screens know the stored in-progress post was thrown away.
                        EventBus.getDefault()
                            .post(
                                SubmitContentEvent(
                                    null,
                                    SubmitContentEvent.Status.DISCARD_IN_PROGRESS
                                )
                            )

                        currentActivity.finish()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        // Do Nothing
                        Analytics.trackEvent("ADV:Submit:DiscardPost:No:tap")
                    }
                    .show()
            }
        } else {
            activity?.finish()
        }
    }

    open fun hideKeyboard() {
        ViewUtils.hideSoftKeyboard(activity)
    }

    /**
     * Resolves the feed's channel ids through ChannelManager and drops ids it does not know.
     * Because setChannels clears the model's channels, calling this again before the channel list
     * has loaded and again after it loads is harmless.
     */
    fun setChannelsFromFeed(feed: Feed) {
        val channels = ArrayList<ContentChannel>()
        for (channelId in feed.contentChannelIds) {
            val found = channelManager.getChannel(channelId)
            if (found != null) {
                channels.add(found)
            }
        }
        setChannels(channels)
    }

    open fun onModelChanged() {
    }

    /**
     * Enables or disables the submit button and tints its background with the active or inactive
     * colour using PorterDuff SRC. With no activity, only the enabled state changes and the colour
     * stays as it was.
     */
    fun setModelEnabled(enabled: Boolean) {
        val buttonColor = if (enabled) R.color.submit_post_active else R.color.submit_post_inactive
        var color: Int? = null
        val activity = activity
        if (activity != null) {
            val resources = activity.resources
            if (resources != null) {
                color = resources.getColor(buttonColor)
            }
        }
        binding?.submitButton?.isEnabled = enabled
        if (color != null) {
            val colorFinal: Int = color
            binding?.submitButton?.background?.setColorFilter(colorFinal, PorterDuff.Mode.SRC)
        }
    }

    /**
     * Shows or hides the media view's progress indicator.
     */
    fun setMediaProgress(enabled: Boolean) {
        binding?.mediaView?.showProgress(enabled)
    }

    /**
     * Copies each content uri to a file, runs the media scanner on the files that exist
     * and emits a cursor with id, mime type and size of the scanned media.
     */
    fun scanMedia(context: Context?, contentUris: List<Uri>): Single<Cursor> {
        // Runs synchronously on subscription. For example, with three uris where one resolves to a
        // missing file, only two paths are scanned.
        return Single.create { emitter: SingleEmitter<Cursor> ->
            val resolvedUris = contentUris.map { AssetUtils.resolveFileUri(it, context) }
                .filter { uri ->
                    val path = uri?.path
                    // Drops uris that cannot be resolved to a path or whose file does not exist on
                    // disk.
                    path != null && File(path).exists()
                }
            // With nothing to scan the Single fails at once with NoSuchElementException, without
            // starting the scanner.
            if (resolvedUris.isNotEmpty()) {
                MediaScannerConnection.scanFile(
                    context,
                    resolvedUris.map { File(it.path).toString() }.toTypedArray(),
                    null
                ) { _, _ ->
                    val selectionArgs: Array<String?>
                    val column: String
                    // On Q and later the match is by display name (the last path segment); earlier
                    // versions match the absolute path stored in _data.
                    if (BuildUtils.isAtLeastQ()) {
                        selectionArgs = resolvedUris.map { it.lastPathSegment }.toTypedArray()
                        column = "_display_name"
                    } else {
                        selectionArgs = resolvedUris.map { it.path }.toTypedArray()
                        column = "_data"
                    }
                    // Builds one placeholder per uri and trims the trailing ", ". For two files
                    // the selection becomes "_data in (?, ?)", or "_display_name in (?, ?)" on Q
                    // and later.
                    var selection = "$column in ("
                    for (uri in resolvedUris) {
                        selection += "?, "
                    }
                    selection = selection.substring(0, selection.length - 2) + ")"
                    // Queries only the external images collection, so files the scanner files
                    // elsewhere produce no matching rows.
                    val cursor = context?.contentResolver?.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        arrayOf("_id", "mime_type", "_size"),
                        selection,
                        selectionArgs,
                        null
                    )
                    // The scan listener is called once per scanned file. After the first result
                    // the emitter is terminated and isDisposed is true, so later cursors are
                    // closed instead of leaked, and tryOnError does nothing.
                    if (cursor != null && cursor.moveToFirst()) {
                        if (emitter.isDisposed) cursor.close() else emitter.onSuccess(cursor)
                    } else {
                        cursor?.close()
                        emitter.tryOnError(NoSuchElementException())
                    }
                }
            } else {
                emitter.onError(NoSuchElementException())
            }
        }
    }

    /**
     * Replaces the channel selection. After model.clear() the list is stored, channelsModel is
     * resynced for the picker, and the view is refreshed. onModelChanged runs twice: once inside
     * refreshMediaView and once here.
     */
    fun setChannels(list: List<ContentChannel>) {
        model.clear()
        model.setContentChannels(list)
        channelsModel.channelIds = model.contentChannelIds
        refreshMediaView()
        onModelChanged()
    }

    /**
     * Sets the recipients line. With no channel names it shows only the label. Otherwise it shows
     * the label, a space and the names joined by ", ", with the names in the active submit colour,
     * or black when there is no activity. For example, channels A and B give the label followed by
     * "A, B".
     */
    fun updateRecipientsText(submitModel: SubmitContentModel) {
        val resId = if (submitModel.isEdit) R.string.sent_to else R.string.send_to
        if (submitModel.channelNames.isEmpty()) {
            binding?.sendToText?.text = activity?.getString(resId)
            return
        }
        val names = StringUtils.join(submitModel.channelNames, ", ")

        val firstPart = activity?.getString(resId)

        // Color the receivers
        val sb = SpannableStringBuilder(firstPart)
        val builderNames = SpannableStringBuilder(names)
        builderNames.setSpan(
            ForegroundColorSpan(
                activity?.resources?.getColor(
                    R.color.submit_post_active
                ) ?: Color.BLACK
            ), 0, builderNames.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // TextUtils.concat keeps the span on the names, which is why the result can be cast to
        // Spanned.
        val welcomeMessage = TextUtils.concat(sb, " ", builderNames) as Spanned
        val s = SpannableStringBuilder(welcomeMessage)
        binding?.sendToText?.text = s
    }

    /**
     * Pushes the current model into the media view, then refreshes the recipients line and reruns
     * the change hook.
     */
    fun refreshMediaView() {
        binding?.mediaView?.setModel(model)
        updateRecipientsText(model)
        onModelChanged()
    }

    /**
     * Subclass hook that builds the model for the content being created. The uri is set only for
     * shared text, and the intent may carry the content type and restored attributes.
     */
    open fun prepareContentModel(uri: Uri?, intent: Intent? = null) {
    }

    /**
     * Posts the permission request 500 ms later on a Handler bound to the calling thread's looper,
     * so it must be called from a thread that has one.
     */
    fun askStoragePermission(contentType: SubmitContentType) {
        val currentActivity = activity
        if (currentActivity != null) {
            Handler().postDelayed({ requestStoragePermission(currentActivity, this) }, 500L)
        }
    }

    /**
     * Called after storage access is granted, either by the PermissionHelper callback or by
     * onRequestPermissionsResult for media content types.
     */
    open fun onStoragePermissionGranted() {}

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked.
     */
    fun hasStoragePermission(): Boolean {
        return PermissionHelper.hasPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            activity
        )
    }

    /**
     * Used when the cached profile has no name. When the identity screen returns RESULT_OK,
     * onActivityResult calls submitContent again.
     */
    fun showProfileRequired() {
        Analytics.trackEvent("ADV:Submit:Profile:prompt")
        Toast.makeText(
            activity,
            R.string.submit_no_first_last_name,
            Toast.LENGTH_LONG
        ).show()
        // 9764: identity confirmation request
        activity?.startActivityForResult(
            Intent(activity, ConfirmIdentityActivity::class.java),
            9764
        )
    }

    /**
     * Detaches the change watcher from both fields and resets their input types to multi-line text
     * without an IME action. The title is limited to 2 lines and 150 characters, and every filter
     * is removed from the description.
     */
    fun configureInputFields() {
        val title = binding?.mediaView?.title
        val description = binding?.mediaView?.description
        description?.removeTextChangedListener(textWatcher)
        title?.removeTextChangedListener(textWatcher)
        description?.filters = arrayOf<InputFilter>()
        description?.imeOptions = EditorInfo.IME_NULL
        description?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        title?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        title?.maxLines = 2
        title?.imeOptions = EditorInfo.IME_NULL
        title?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
    }

    /**
     * Converts HTML to plain text, using compact mode on N and later, and removes newline
     * characters. For example, "<b>Hi</b>" becomes "Hi". A RuntimeException during parsing yields
     * an empty string.
     */
    fun stripHtml(html: String): String {
        var sb = ""
        try {
            sb = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString()
            } else {
                Html.fromHtml(html).toString()
            }).replace("\n", "")
        } catch (ignored: RuntimeException) {
        }
        return sb
    }

    /**
     * A null intent shows a failure toast. A missing or "create" action type opens the share or
     * create flow, "edit" opens the edit flow, and any other value throws
     * IllegalArgumentException.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            showToast(R.string.share_fail)
        } else {
            val actionTypeKey = intent.getStringExtra("submit_action_type")
            when (actionTypeKey) {
                null -> {
                    handleShareIntent(intent)
                }
                "submit_action_type_create" -> {
                    handleShareIntent(intent)
                }
                "submit_action_type_edit" -> {
                    startEditFlow(intent)
                }
                else ->
                    throw IllegalArgumentException("Unknown action type - $actionTypeKey")
            }
        }
    }

    /**
     * Handles the two request codes this class starts itself: a confirmed identity retries the
     * submission, and a channel selection result applies the chosen channels. Every other result
     * is passed to the content handler, which is created here if needed.
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9764 && resultCode == Activity.RESULT_OK) {
            // reattempt
            submitContent()
        } else if (requestCode == 3453 && resultCode == Activity.RESULT_OK) {
            loadChannelsForModel(data?.getParcelableExtra<SubmissionPublishChannelsModel>("args"))
        } else {
            // Pass the result to ContentHandler
            getOrCreateContentHandler()?.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runs setupContentHandler on every call while no handler exists. The manager is created only
     * once that hook, or earlier code, has assigned contentPickerProcessor, so a subclass that
     * never sets it gets null here each time.
     */
    fun getOrCreateContentHandler(): ContentPickerManager? {
        if (contentHandler == null) {
            setupContentHandler()
            if (this::contentPickerProcessor.isInitialized) {
                contentHandler = ContentPickerManager(hostActivity, contentPickerProcessor)
            }
        }
        return contentHandler
    }

    open fun setupContentHandler() {
    }

    /**
     * Submission path for a new post. When the session reports that the private-profile warning
     * was dismissed, it first queues a SubmitPrivateProfileJob carrying a membership request with
     * the private-profile warning flag set. It then fills a missing note colour and submits only
     * when the cached profile has a non-blank name.
     */
    fun submitPost() {
        trackSubmitTap()

        val isPrivate = SessionUtils.isPrivateProfileWarningDismissed(activity)

        if (isPrivate) {

            val request =
                ProgramMembership()
            request.setPrivateProfileWarning(true)
            val programMembership = ProgramMembershipRequestResponse()
            programMembership.programMemberships.add(request)
            mApiJobManagerHandler.queue().add(
                SubmitPrivateProfileJob(
                    SessionUtils.getProgramId(
                        activity
                    ),
                    "",
                    "ignore",
                    JsonUtils.toJson(programMembership),
                    SessionUtils.getUserId(activity)
                )
            )
        }

        // A NOTE without a chosen border colour takes the colour currently selected in the media
        // view.
        if (model.contentType == SubmitContentType.NOTE) {
            if (model.borderColor == null) {
                model.borderColor =
                    binding?.mediaView?.selectedColor
            }
        }

        // A missing profile, a null name and a blank name all send the user to identity
        // confirmation instead of submitting.
        var contentName: String? = null
        val profile = cacheManager.profileData
        val userProfile = profile?.profile
        if (userProfile != null) contentName = userProfile.name
        if (contentName == null || contentName.isBlank()) {
            showProfileRequired()
        } else {
            finishSubmission()
        }
    }

    /**
     * Closing the sheet keeps its settings in the model without submitting anything.
     */
    override fun onDismissed(contentState: SubmitContentState) = updatePublishSettings(contentState)

    /**
     * Copies the comment, share and translate flags from the sheet state into the model, which
     * carries them into the submit or save job.
     */
    fun updatePublishSettings(publishSettingsModel: SubmitContentState) {
        this.publishSettingsModel = publishSettingsModel
        model.allowComments =
            publishSettingsModel.allowComments
        model.sharable =
            this.publishSettingsModel.sharable
        model.translatable =
            this.publishSettingsModel.translatable
    }

    /**
     * Request code 0 is the one requestStoragePermission passes. An empty result array, as from an
     * interrupted request, counts as denied, and a single denied permission fails the whole
     * request.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 0) {
            var result = grantResults.isNotEmpty()
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    result = false
                    break
                }
            }
            if (result) {
                val type = model.selectedContentType
                // The granted hook runs only for media-bearing types, but the confirmation message
                // is shown for every type.
                if (type === SubmitContentType.MULTIIMAGE || type === SubmitContentType.IMAGE || type === SubmitContentType.ARTICLE || type === SubmitContentType.VIDEO) {
                    onStoragePermissionGranted()
                }
                DialogUtils.showMessage(
                    activity,
                    R.string.permission_granted,
                    true
                )
            } else {
                val binding = binding
                // The denial snackbar needs the binding's root view and offers a shortcut to the
                // app's system settings page.
                binding?.let { dataBind ->
                    Snackbar.make(
                        dataBind.root,
                        R.string.permission_not_granted, Snackbar.LENGTH_LONG
                    )
                        .setAction(
                            R.string.common_launch
                        ) { view ->
                            openAppSettings(
                                view
                            )
                        }.show()
                }
            }
        }
    }

    /**
     * Opens the system details page for this package through a "package:" uri.
     */
    private fun openAppSettings(view: View) {
        val activity = activity
        if (activity != null) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
    }

    /**
     * Sheet Save submits with action "update" after applying the sheet's settings.
     */
    override fun onSave(publishSettingsModel: SubmitContentState) {
        this.publishSettingsModel = publishSettingsModel
        updatePublishSettings(publishSettingsModel)
        model.submitAction = "update"
        submitContent()
    }

    /**
     * Asks for confirmation first. Only Yes sets the "draft" action and submits.
     */
    override fun onDraft(publishSettingsModel: SubmitContentState) {
        this.publishSettingsModel = publishSettingsModel
        val currentActivity = activity
        if (currentActivity != null) {
            AlertDialog.Builder(currentActivity, R.style.AlertDialogTheme)
                .setTitle(R.string.save_draft)
                .setMessage(R.string.draft_content_description)
                .setPositiveButton(R.string.yes) { dialog, which ->
                    Analytics.builder().withParam("type", model.contentType.trackingName()).track("ADV:Submit:SaveDraft:tap")
                    model.submitAction = "draft"
                    submitContent()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    // Do Nothing
                    Analytics.trackEvent("ADV:Submit:DiscardPost:No:tap")
                }
                .show()
        }
    }

    /**
     * Archiving also needs confirmation. Yes sends the content with action "archived".
     */
    override fun onArchive(publishSettingsModel: SubmitContentState) {
        this.publishSettingsModel = publishSettingsModel
        Analytics.builder().withParam("type", model.contentType.trackingName()).track("ADV:Submit:Archive:tap")
        val currentActivity = activity
        if (currentActivity != null) {
            AlertDialog.Builder(currentActivity, R.style.AlertDialogTheme)
                .setTitle(R.string.common_archive)
                .setPositiveButton(R.string.yes) { dialog, which ->
                    Analytics.builder().withParam("type", model.contentType.trackingName()).track("ADV:Submit:Archive:Archive:tap")
                    model.submitAction = "archived"
                    submitContent()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    // Do Nothing
                    Analytics.builder().withParam("type", model.contentType.trackingName()).track("ADV:Submit:Archive:Cancel:tap")
                }
                .show()
        }
    }

    /**
     * Writes the model to the session only while the autosave job is active and the subclass
     * allows saving.
     */
    open fun saveInProgress() {
        if (this::mSaveInProgressJob.isInitialized) {
            if (mSaveInProgressJob.isActive && shouldSaveInProgress()) {
                SessionUtils.saveInProgressModel(model)
            }
        }
    }

    /**
     * Defaults to false, which turns autosave off. stopInProgressSaver also clears any stored
     * model when this returns false.
     */
    open fun shouldSaveInProgress(): Boolean {
        return false
    }

    /**
     * Does nothing while the resume prompt is showing, while editing, or while a saver is already
     * running, so at most one loop runs at a time.
     */
    fun startInProgressSaver() {
        if (inProgressDialog?.isShowing != true && !model.isEdit) {
            if (this::mSaveInProgressJob.isInitialized && mSaveInProgressJob.isActive) {
                // already running
                return
            }
            // Ticks every 5000 ms on the main thread. NonCancellable.isActive is always true, so
            // the loop ends only when cancel() makes delay throw CancellationException.
            mSaveInProgressJob = CoroutineScope(Dispatchers.Main).launch {
                while (NonCancellable.isActive) {
                    if (shouldSaveInProgress()) saveInProgress()
                    delay(5000L)
                }
            }
            mSaveInProgressJob.start()
        }
    }

    /**
     * Cancels the loop. A subclass that does not save drafts also has any stored model cleared.
     */
    fun stopInProgressSaver() {
        if (this::mSaveInProgressJob.isInitialized) {
            mSaveInProgressJob.cancel()
        }
        if (!shouldSaveInProgress()) {
            SessionUtils.clearInProgressModel()
        }
    }

    /**
     * Applies the edit to the cached Feed in place, broadcasts it as an EDIT FeedUpdateEvent
     * carrying the feed's JSON, and persists it through the repository. When the feed is not in
     * FeedCache, nothing happens.
     */
    private fun updateFeedFromModel(submitModel: SubmitContentModel) {
        val feedResponseItem =
            FeedCache.getInstance().feeds[submitModel.feedId] as Feed?
        if (feedResponseItem != null) {
            feedResponseItem.attributes.title = submitModel.title
            feedResponseItem.setContentChannelIds(submitModel.contentChannelIds)
            // The cached description is stored as plain text, so HTML from the editor is stripped
            // first, and a null description becomes "".
            feedResponseItem.attributes.description = stripHtml(submitModel.mDescriptionText ?: "")
            // An empty model colour keeps the feed's existing border colour.
            if (StringUtils.isNotEmpty(submitModel.borderColor)) {
                feedResponseItem.attributes.setBorderColor(submitModel.borderColor)
            }
            EventBus.getDefault()
                .post(
                    FeedUpdateEvent(
                        FeedConstants.UpdateEventType.EDIT,
                        JsonUtils.toJson(feedResponseItem), true
                    )
                )

            // Releases the previous updateFeed subscription before a new one replaces it.
            if (disposable == null || !disposable!!.isDisposed) {
                disposable?.dispose()
            }

            disposable =
                feedsActionRepository.updateFeed(feedResponseItem).subscribe()
        }
    }

    /**
     * Updates the local copy first so feed lists show the edit immediately, then queues the server
     * save and closes the screen.
     */
    fun saveEditedContent() {
        updateFeedFromModel(model)
        mApiJobManagerHandler.queue().add(SaveEditedContentJob(model))
        Analytics.builder().withParam("type", model.contentType.trackingName()).withParam("content_id", model.feedId)
            .track("ADV:Submit:save")
        activity?.finish()
    }

    /**
     * Queues the upload of the current model and closes the screen; the job carries the work from
     * here on.
     */
    fun submitAndFinish() {
        mApiJobManagerHandler.queue().add(SubmitContentJob(model))
        activity?.finish()
    }

    open fun onFeedLoaded(feedResponseItem: Feed?) {

    }

    /**
     * Loads channels asynchronously. On success it applies the feed's channels (a null feed, as in
     * the share flow, only loads the list), and on failure it offers a retry that calls this
     * method again with the same feed.
     */
    fun loadChannelsForFeed(feed: Feed?) {
        channelManager.loadChannels(
            {
                if (feed != null) {
                    setChannelsFromFeed(feed)
                }
            },
            { DialogUtils.showRetryDialog(activity) { loadChannelsForFeed(feed) } })
    }

    /**
     * Needs the binding, a non-blank "feed_item_id" extra and that feed in FeedCache, and throws
     * IllegalArgumentException when any of these is missing. It fills the model from the feed and
     * decides the submit action, button text and whether channels may change.
     */
    fun startEditFlow(intent: Intent) {
        if (binding == null) throw IllegalArgumentException("You must init view before to create UI")
        val feedId = intent.getStringExtra("feed_item_id")
        if (feedId == null || feedId.isBlank()) {
            throw IllegalArgumentException("You must provide feed item id in order to edit content")
        }

        val feedItem =
            FeedCache.getInstance().feeds[feedId] as Feed?
                ?: throw IllegalArgumentException("Feed item should be stored in cache")

        mFeed = feedItem
        loadChannelsForFeed(mFeed)
        onFeedLoaded(mFeed)
        model.isEdit = true
        // With publish permission, a feed that is not scheduled gets "published" and a scheduled
        // one gets "update". Without the permission the action is "update" whatever the state.
        val status: String = if (configurationReader.hasPublishPermission()) {
            if (!StringUtils.equals(
                    "scheduled",
                    mFeed.attributes.publicationState
                )
            ) {
                "published"
            } else {
                "update"
            }
        } else {
            "update"
        }

        model.submitAction = status
        // A scheduled post shows Save, and every other state shows Post.
        val buttonText =
            if (StringUtils.equals(
                    "scheduled",
                    mFeed.attributes.publicationState
                )
            ) R.string.save else R.string.post
        binding.submitButton.setText(buttonText)
        model.title = mFeed.title
        model.mDescriptionText = mFeed.description
        model.feedId = mFeed.id
        // Applies whatever channels are known now. The callback from loadChannelsForFeed applies
        // them again after the list loads.
        setChannelsFromFeed(mFeed)
        binding.statusText.visibility = View.VISIBLE
        binding.statusText.text = mFeed.attributes.publicationStateString
        // In a role that is not restricted, a draft or scheduled feed stays publish-ready and a
        // published one does not. For example, "draft" gives true and "published" gives false. A
        // restricted role always gets false.
        if (!SubmissionDraftFlags.isRestricted(configurationReader.role)) {
            model.publishReady = !StringUtils.equals(mFeed.attributes.publicationState, "published")
        } else {
            model.publishReady = false
        }

        // When the post is not publish-ready, the channel row is locked: no click handler, no
        // focus and a hidden indicator.
        if (!model.publishReady) {
            binding.channelsContainer.setOnClickListener(null)
            binding.channelsContainer.isFocusable = false
            binding.channelsIndicator.visibility = View.INVISIBLE
        } else {
            binding.channelsContainer.setOnClickListener { v: View? -> onSelectChannelsClick(v) }
        }
        observeFeedState(mFeed)
    }

    private fun onSelectChannelsClick(v: View?) {
        Analytics.builder().withParam("type", model.contentType.trackingName()).track("ADV:Submit:SelectChannels:tap")
        openChannelSelection()
    }

    /**
     * Without any channels it only shows a toast, which names topics or channels according to the
     * program setting. Otherwise it starts the picker with the current selection and content type,
     * and the result comes back through onActivityResult.
     */
    fun openChannelSelection() {
        ViewUtils.hideSoftKeyboard(activity)
        val channels = channelManager.channels
        if (channels.isEmpty()) {
            if (cacheManager.programSettings.isTopicsEnabled()) {
                showToast(R.string.topic_not_found)
            } else {
                showToast(R.string.channel_not_found)
            }
            return
        }
        val intent =
            Intent(
                activity,
                ChannelsSelectionActivity::class.java
            )
        intent.putExtra("args", channelsModel)
        intent.putExtra("content_type", model.contentType)
        // 3453: channel selection request
        activity?.startActivityForResult(
            intent,
            3453
        )
    }

    /**
     * Builds a new post. An intent without a MIME type comes from inside the app and carries a
     * serialized content type; an intent with one is an external share handled by type prefix.
     */
    open fun handleShareIntent(intent: Intent?) {
        if (intent != null) {
            val mimeType = intent.type
            dismissDialogFragments()

            loadChannelsForFeed(null)
            if (mimeType == null) {
                // Expect rest params to be Serializable Data

                val submitContentType = intent.getSerializableExtra(
                    "submit_content_type"
                ) as SubmitContentType
                getOrCreateContentHandler()?.setContentType(submitContentType)
                val existingSubmitModel = SessionUtils.getInProgressModel()
                // Builds fresh unless a stored model exists, its type matches the request and no
                // attributes extra is present; in that case the user is prompted. An IMAGE request
                // also matches a stored MULTIIMAGE. For example, stored MULTIIMAGE with requested
                // IMAGE prompts, while stored LINK with requested IMAGE builds fresh.
                if (existingSubmitModel == null
                    || (submitContentType != existingSubmitModel.contentType
                            && !(submitContentType == SubmitContentType.IMAGE && existingSubmitModel.contentType == SubmitContentType.MULTIIMAGE))
                    || intent.getSerializableExtra(
                        "submit_content_attributes"
                    ) != null
                ) {
                    prepareContentModel(null, intent)
                } else {
                    if (activity != null) {
                        Analytics.builder().withParam("content_type", model.contentType.trackingName()).track("ADV:Submit:inProgressPrompt:load")

                        inProgressDialog = AlertDialog.Builder(
                            activity!!,
                            R.style.AlertDialogTheme
                        )
                            .setTitle(R.string.work_in_progress)
                            .setMessage(R.string.submit_has_draft)
                            .setCancelable(false)
                            .setNegativeButton(
                                R.string.common_discard
                            ) { dialog, which ->
                                SessionUtils.clearInProgressModel()
                                // Discard builds a fresh model from the original intent after the
                                // stored one is cleared.
                                prepareContentModel(null, intent)
                                EventBus.getDefault()
                                    .post(
                                        SubmitContentEvent(
                                            null,
                                            SubmitContentEvent.Status.DISCARD_IN_PROGRESS
                                        )
                                    )
                                dialog.dismiss()
                                if (submitContentType == SubmitContentType.LINK ||
                                    submitContentType == SubmitContentType.IMAGE
                                ) {
                                    hideKeyboard()
                                }
                                Analytics.builder()
                                    .withParam("content_type", model.contentType.trackingName()).track("ADV:Submit:inProgressPrompt:Discard:tap")
                            }
                            .setPositiveButton(
                                R.string.text_continue
                            ) { dialog, which ->
                                val attributes = Attributes()
                                // Continue wraps the stored model in Attributes and adds it to the
                                // intent, so prepareContentModel restores it, and then puts back
                                // its channels.
                                attributes.setSubmitContentViewModel(existingSubmitModel)
                                intent.putExtra(
                                    "submit_content_attributes",
                                    attributes
                                )
                                prepareContentModel(null, intent)
                                val dataModel = existingSubmitModel.mContentChannels
                                setChannels(dataModel)
                                if (submitContentType == SubmitContentType.LINK) {
                                    hideKeyboard()
                                }
                                Analytics.builder()
                                    .withParam("content_type", model.contentType.trackingName()).track("ADV:Submit:inProgressPrompt:Continue:tap")
                                dialog.dismiss()
                            }.create()

                        // Either button dismisses the dialog, and dismissal starts the autosave
                        // loop that the prompt held back.
                        inProgressDialog
                            ?.setOnDismissListener { // Restart work saver once the prompt is closed
                                startInProgressSaver()
                            }
                        inProgressDialog?.setCanceledOnTouchOutside(false)
                        inProgressDialog?.show()
                    }
                }
                // Articles are handled one item at a time. The keyboard is hidden up front for a
                // new link or image only when no resume prompt was involved.
                if (submitContentType == SubmitContentType.ARTICLE) {
                    submissionMode = SubmissionMode.SINGLE
                } else if (existingSubmitModel == null
                    && (submitContentType == SubmitContentType.LINK || submitContentType == SubmitContentType.IMAGE)
                ) {
                    hideKeyboard()
                }
            } else {
                // Text shares are reduced to their link part, and blank text is ignored. Image and
                // video shares use the single uri in EXTRA_STREAM, and any other type fails with a
                // toast.
                if (mimeType.startsWith("text/")) {
                    val url = extractSharedText(intent)
                    if (StringUtils.isNotBlank(url)) {
                        prepareContentModel(Uri.parse(url), intent)
                    }
                } else if (mimeType.startsWith("image/")) {
                    val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    prepareMediaContent(SubmitContentType.IMAGE, uri)
                } else if (mimeType.startsWith("video/")) {
                    val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    prepareMediaContent(SubmitContentType.VIDEO, uri)
                } else {
                    showToast(R.string.share_fail)
                }
            }

            // A new post has no feed. Its publish-readiness depends only on whether the role is
            // restricted.
            observeFeedState(null)
            model.publishReady = !SubmissionDraftFlags.isRestricted(configurationReader.role)
        } else {
            showToast(R.string.share_fail)
        }
    }

    /**
     * Uses the existing contentHandler rather than creating one, so without a handler the type and
     * uri are not applied.
     */
    fun prepareMediaContent(contentType: SubmitContentType, uri: Uri?) {
        prepareContentModel(null)
        contentHandler?.setContentType(contentType)
        if (uri != null) {
            contentHandler?.picker?.addUri(uri)
        }
    }

    fun trackSubmitTap() {
        Analytics.builder().withParam("type", model.contentType.trackingName()).track("ADV:Submit:Submit:tap")
    }

    /**
     * Each submission path passes through here. It is dropped when the event queue refuses.
     * Otherwise an edit is saved, a post that needs submitting goes through submitPost, and
     * anything else only broadcasts IMAGE_DELETED_ON_DEVICE.
     */
    fun submitContent() {
        if (!mEventQueue.canDispatch(EventQueue.DEFAULT)) {
            return
        }

        if (model.isEdit) {
            saveEditedContent()
        } else if (model.needsPostSubmission()) {
            submitPost()
        } else {
            EventBus.getDefault()
                .post(
                    SubmitContentEvent(
                        null,
                        SubmitContentEvent.Status.IMAGE_DELETED_ON_DEVICE
                    )
                )
        }
    }

    /**
     * Recomputes which sheet action is enabled before the sheet opens. Either action needs content
     * plus publish-readiness or at least one selected channel, and in an edit the publish action
     * also requires the model to differ from the loaded feed.
     */
    fun refreshPublishSettingsState() {
        if (publishSettingsModel.draftRestricted) {
            publishSettingsModel.publishActionEnabled =
                model.hasContent() && (model.publishReady || model.hasSelectedChannels())
            if (model.isEdit && publishSettingsModel.publishActionEnabled) {
                publishSettingsModel.publishActionEnabled = model.isChangedFrom(mFeed)
            }
        } else if (publishSettingsModel.saveEnabled) {
            publishSettingsModel.saveActionEnabled =
                model.hasContent() && (model.publishReady || model.hasSelectedChannels())
        }
    }

    /**
     * Called on each profile LiveData emission. The More button and the sheet flags are set only
     * when a profile exists and some option can be published; sharable is set in both cases, from
     * the feed or else from the link-share rule, and the result is copied into the model.
     */
    private fun updatePublishSettingsUi(feed: Feed?, profileData: ProfileData?) {
        if (profileData != null && canPublish(feed)) {
            binding?.moreButton?.visibility = View.VISIBLE
            publishSettingsModel.draftEnabled =
                isSharingAllowed(feed)
            publishSettingsModel.draftRestricted = isCommentable(feed)
            publishSettingsModel.saveEnabled =
                model.isEdit && StringUtils.equals(
                    feed?.attributes?.publicationState,
                    "draft"
                )
            publishSettingsModel.sharingEnabled =
                configurationReader.isEnabled(ConfigurationOption.SHARE)
            publishSettingsModel.commentsEnabled =
                configurationReader.isEnabled(ConfigurationOption.COMMENT)
            publishSettingsModel.translationEnabled = configurationReader.isEnabled(
                ConfigurationOption.TRANSLATE
            )
            // The feed's own settings win, and a new post falls back to the program defaults.
            publishSettingsModel.allowComments =
                feed?.publicationSettings?.commentable
                    ?: cacheManager.programSettings.commentableByDefault
            publishSettingsModel.translatable =
                feed?.publicationSettings?.translatable
                    ?: cacheManager.programSettings.translatableByDefault
            publishSettingsModel.contentType = model.contentType
        } else {
            binding?.moreButton?.visibility = View.GONE
        }
        publishSettingsModel.sharable =
            feed?.publicationSettings?.shareable ?: isLinkShareEnabled()
        updatePublishSettings(publishSettingsModel)
    }

    /**
     * True when any one publish option is usable: comments enabled and allowed, translation
     * enabled and on by default, sharing enabled and on by default for a type other than NOTE, or
     * the feed-level comment or sharing rules.
     */
    fun canPublish(feed: Feed?): Boolean {
        return (configurationReader.isEnabled(ConfigurationOption.COMMENT) && cacheManager.programSettings.commentsAllowed
                || configurationReader.isEnabled(ConfigurationOption.TRANSLATE) && cacheManager.programSettings.translatableByDefault
                || model.contentType !== SubmitContentType.NOTE && configurationReader.isEnabled(
            ConfigurationOption.SHARE
        ) && cacheManager.programSettings.sharableByDefault ||

                isCommentable(feed) || isSharingAllowed(feed))
    }

    /**
     * For an edit, sharing needs either publish permission or a published, update or scheduled
     * state, and in every case canUpdateFeed. A new post follows canUpdateDefault.
     */
    fun isSharingAllowed(feed: Feed?): Boolean {
        return if (model.isEdit) {
            (configurationReader.hasPublishPermission() ||
                    StringUtils.equals(
                        "published",
                        feed?.attributes?.publicationState
                    ) || StringUtils.equals(
                        "update",
                        feed?.attributes?.publicationState
                    ) || StringUtils.equals(
                        "scheduled",
                        feed?.attributes?.publicationState
                    )) && configurationReader.canUpdateFeed()
        } else {
            configurationReader.canUpdateDefault()
        }
    }

    /**
     * An edited feed is commentable when it is not a draft and the configuration allows comments
     * for drafts; a new post uses the default.
     */
    fun isCommentable(feed: Feed?): Boolean {
        return if (model.isEdit) {
            !StringUtils.equals("draft", feed?.attributes?.publicationState) && configurationReader.isCommentableForDraft
        } else {
            configurationReader.isCommentableByDefault
        }
    }

    /**
     * Only a channel contributor sharing a LINK gets link sharing by default.
     */
    fun isLinkShareEnabled(): Boolean {
        return (configurationReader.role == SubmissionDraftFlags.CHANNEL_CONTRIBUTOR
                && model.contentType == SubmitContentType.LINK)
    }

    fun showToast(messageResId: Int) {
        ToastUtils.showToast(activity, messageResId, Toast.LENGTH_LONG)
    }

    /**
     * Closes every dialog fragment the activity holds, allowing state loss, so a new share does
     * not open underneath a stale dialog.
     */
    fun dismissDialogFragments() {
        val fragmentsList = activity?.supportFragmentManager?.fragments ?: return
        for (fragment in fragmentsList) {
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * For a text type, everything before the first "http" is cut off. For example, "Read this: "
     * followed by an address returns only the address. Text without "http" is returned unchanged,
     * and a non-text type gives "".
     */
    private fun extractSharedText(intent: Intent): String? {
        val type = intent.type
        if (type != null && type.startsWith("text/")) {
            var url = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (url != null && url.contains("http")) {
                url = url.substring(url.indexOf("http"))
            }
            return url
        }
        return ""
    }

    /**
     * Each call adds another observer tied to the activity's lifecycle, and each one reapplies the
     * publish settings for its own feed.
     */
    fun observeFeedState(feedResponseItem: Feed?) {
        val currentActivity = activity
        if (currentActivity != null) {
            cacheManager.profileLiveData.observe(
                currentActivity
            ) { profileData -> updatePublishSettingsUi(feedResponseItem, profileData) }
        }
    }

    /**
     * Wires the submit, more and channel-row clicks, logs when the description gains focus, and
     * creates the content handler early so subclass setup runs during construction.
     */
    fun initViews() {
        val description = binding?.mediaView?.description
        description?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                Analytics.builder().withParam("type", model.contentType.trackingName()).track("ADV:Submit:Description:tap")
            }
        }
        binding?.mediaView?.setClickHandler(this)
        binding?.submitButton?.setOnClickListener { v: View? -> onSubmitClick(v) }
        val currentActivity = activity
        if (currentActivity != null) {
            // mutate() gives this button its own drawable state, so the 2 px blue stroke does not
            // reach other views that share the same background.
            val background = binding?.moreButton?.background as GradientDrawable?
            (background?.mutate() as GradientDrawable).setStroke(
                2,
                ContextCompat.getColor(currentActivity, R.color.blue_solid)
            )
        }
        binding?.moreButton?.setOnClickListener { v: View? -> onMoreMenuClick(v) }
        binding?.channelsContainer?.setOnClickListener { v: View? -> onChannelsRowClick(v) }
        getOrCreateContentHandler()
        onModelChanged()
    }

    /**
     * Without channels the tap opens the picker instead of submitting. Without a cached profile it
     * shows an error toast. A private profile whose warning was not dismissed first sees the
     * confirmation dialog.
     */
    private fun onSubmitClick(v: View?) {
        if (model.hasSelectedChannels()) {
            val profile =
                cacheManager.profileData
            if (profile == null) {
                ToastUtils.showToast(R.string.api_404_error)
                return
            }
            val userProfile = profile.profile
            if (userProfile != null && userProfile.isPrivate && !SessionUtils.isPrivateProfileWarningDismissed(activity)) {
                showPrivateProfileDialog()
            } else {
                submitContent()
            }
        } else {
            openChannelSelection()
            Analytics.builder()
                .withParam("type", model.contentType.trackingName()).track("ADV:Submit:MissingChannels:load")
        }
    }

    /**
     * Refreshes the action flags before handing the shared settings object to the sheet, and the
     * sheet reports back through the Callback methods.
     */
    private fun onMoreMenuClick(v: View?) {
        refreshPublishSettingsState()
        val sheet =
            SubmitPreferencesSheet.create(
                this,
                publishSettingsModel, model.contentType
            )
        val currentActivity = activity
        if (currentActivity != null) sheet.show(currentActivity.supportFragmentManager, "SubmitPreferenceBottomSheet")
        Analytics.trackEvent("ADV:Submit:MoreMenu:Load")
    }

    private fun onChannelsRowClick(v: View?) {
        if (!EventQueue.getInstance().canDispatch(EventQueue.DEFAULT)) {
            return
        }
        Analytics.builder().withParam("type", model.contentType.trackingName()).track("ADV:Submit:SelectChannels:tap")
        openChannelSelection()
    }

    /**
     * Ticking the box stores the dismissal at once. Cancel resets it to false, and Post submits
     * whatever the checkbox shows.
     */
    fun showPrivateProfileDialog() {
        val currentActivity = activity ?: return
        val layoutInflater = currentActivity.layoutInflater
        val view =
            layoutInflater.inflate(R.layout.dialog_checkbox_view, null)
        val cb = view.findViewById<View>(R.id.checkBox) as AppCompatCheckBox
        cb.setOnCheckedChangeListener { buttonView, isChecked ->
            SessionUtils.setPrivateProfileWarningDismissed(
                activity,
                isChecked
            )
        }
        AlertDialog.Builder(currentActivity, R.style.AlertDialogTheme)
            .setTitle(R.string.submit_private_user_title)
            .setMessage(R.string.submit_private_user_message)
            .setView(view)
            .setNegativeButton(R.string.cancel) { dialog, which ->
                SessionUtils.setPrivateProfileWarningDismissed(activity, false)
                dialog.dismiss()
            }
            .setPositiveButton(R.string.post) { dialog, which ->
                submitContent()
                dialog.dismiss()
            }.show()
    }

    /**
     * Uses request code 0 with WRITE_EXTERNAL_STORAGE, and the rationale text includes the app
     * name. A grant runs the handler's hook and a denial shows a message.
     */
    private fun requestStoragePermission(
        targetActivity: Activity,
        handler: BaseSubmissionHandler
    ) {
        val reasons: MutableMap<String, String> =
            HashMap()
        val storagePermissionDescription =
            targetActivity.getString(R.string.write_to_external_storage)
        reasons[Manifest.permission.WRITE_EXTERNAL_STORAGE] = storagePermissionDescription
        PermissionHelper.requestPermissions(
            reasons, targetActivity.getString(R.string.file_access),
            targetActivity.getString(
                R.string.file_access_permission_description,
                targetActivity.getString(R.string.app_name)
            ),
            R.drawable.permissions_file, null, 0,
            object : PermissionHelper.Callback {
                override fun onGranted(requestCode: Int) {
                    handler.onStoragePermissionGranted()
                }

                override fun onDenied(requestCode: Int) {
                    DialogUtils.showMessage(
                        targetActivity,
                        R.string.write_to_external_storage_denied,
                        true
                    )
                }
            }, targetActivity
        )
    }

    /**
     * Clears rather than disposes the composite, so it stays usable, and unregisters the observer
     * so the destroyed activity's lifecycle no longer holds this handler.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        if (disposable == null || !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
        activity?.lifecycle?.removeObserver(this)
    }

    /**
     * Filters the known channels by the returned ids off the main thread and applies them on it.
     * The result keeps ChannelManager's order, and selected ids it does not know are dropped.
     */
    fun loadChannelsForModel(channelsModel: SubmissionPublishChannelsModel?) {
        if (channelsModel == null) return
        compositeDisposable.add(
            Observable.fromIterable(channelManager.channels)
                .filter { channel: ContentChannel ->
                    isChannelSelected(channelsModel, channel)
                }.toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { contentChannels: List<ContentChannel>, e: Throwable? ->
                    setChannels(contentChannels)
                    Timber.e(e)
                }
        )
    }

    /**
     * A selection with null ids counts as selecting nothing.
     */
    private fun isChannelSelected(
        dataModel: SubmissionPublishChannelsModel,
        channel: ContentChannel
    ): Boolean {
        val selectedChannelIds =
            dataModel.channelIds ?: ArrayList()
        return selectedChannelIds.contains(channel.id)
    }

    companion object
}
