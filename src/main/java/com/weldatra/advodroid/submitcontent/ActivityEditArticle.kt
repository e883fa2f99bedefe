/*
 * Hosts an HTML article editor. It loads starting HTML from the launching intent and lets the user
 * style text, add links and insert uploaded images. When it finishes, it returns the edited HTML
 * and the upload path pairs. A SubmitContentModel decoded from the intent is the shared state:
 * picked images go into its path list and are handed to an ImageUploadJob, and each successful
 * UploadingContentEvent inserts the image and appends an address/CDN pair. The draft is saved to
 * the session on pause, when state is saved, and every five seconds while resumed.
 */
package com.weldatra.advodroid.submitcontent

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Pair
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.model.UrlLinkModel
import com.weldatra.advodroid.util.text.KeyboardObserver
import com.weldatra.gejc.android.googleplay.R
import com.birbit.android.jobqueue.TagConstraint
import app.PermissionHelper
import app.SessionUtils
import app.analytics.Analytics
import app.analytics.MediaPickerTracker as PickerAnalyticsListener
import app.core.main.databinding.ActivityArticleEditingBinding as ActivityEditArticleBinding
import app.jobs.ApiJobManagerHandler
import app.upload.image.ImageUploadJob
import app.mediapicker.MediaPickerLauncher
import app.mediapicker.MimeType as MediaType
import app.mediapicker.engine.impl.DefaultImageEngine
import app.mediapicker.internal.capture.CaptureStrategy
import app.mediapicker.internal.collection.MediaCollection
import app.mediapicker.internal.mode.SubmissionMode as SelectionMode
import app.mediapicker.internal.ui.MediaPickerFragment as MediaSelectionFragment
import app.base.BaseActivity
import app.meldalix.SubmitContentType
import app.submit.model.SubmitContentModel
import app.submit.picker.ContentPickerListener
import app.submit.picker.ContentPickerManager
import app.util.AssetUtils
import app.net.util.JsonUtils
import app.util.UrlUtils
import app.util.ui.DialogUtils
import app.util.ui.ToastUtils
import app.util.ui.ViewUtils
import app.ui.model.UrlLinkDialogFragment
import lib.editor.format.EditorFeature
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

@AndroidEntryPoint
class ActivityEditArticle : BaseActivity(), UrlLinkDialogFragment.UrlLinkListener, MediaSelectionFragment.Listener {
    lateinit var binding: ActivityEditArticleBinding

    /**
     * Link reported by the editor. showLinkOrEdit opens the dialog directly only when this is
     * non-null with editing set, and both showLinkDialog and an edited onLinkSubmitted reset it to
     * null.
     */
    private var linkModel: UrlLinkModel? = null
    private lateinit var mediaSelectionFragment: MediaSelectionFragment
    private var contentPickerManager: ContentPickerManager? = null
    /**
     * Mode handed to launchMatisse: MULTI allows up to 10 images and SINGLE allows one. Every
     * assignment in this class sets SINGLE.
     */
    private var pickerMode: SelectionMode = SelectionMode.SINGLE
    /**
     * Images chosen in the picker. syncSelectedPaths copies their paths into submitModel, and
     * pickMedia resets the collection before each new pick.
     */
    private lateinit var selectedCollection: MediaCollection
    private lateinit var submitModel: SubmitContentModel
    private var keyboardVisible: Boolean = false
    /**
     * When true, the next keyboard-hidden callback clears it and calls showLinkOrEdit.
     * showLinkDialog also clears it.
     */
    private var pendingLinkDialog: Boolean = false
    private lateinit var progressDialog: ProgressDialog
    /**
     * Handle of the repeating draft-save loop. It is kept so that onResume does not start a second
     * loop and onPause can cancel it.
     */
    private var saveInProgressJob: Job? = null
    /**
     * Tag of the current ImageUploadJob; the progress dialog's Cancel button cancels jobs carrying
     * this tag. A fresh UUID replaces it before every upload.
     */
    private var submissionRequestId: String = ""

    @Inject
    lateinit var apiJobManagerHandler: ApiJobManagerHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard shown while the editor is on screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // Starting HTML. It is applied only once the editor page has loaded, in the listener
        // below.
        val html = intent.getStringExtra("extra_html")

        DataBindingUtil.setContentView<ActivityEditArticleBinding>(this, R.layout.activity_article_editing).also { binding = it }.also {
            it.toolbar.setVariable(1, this)
            // With onlyHighlight true, the request goes through showLinkOrEdit; otherwise the link
            // dialog opens at once with the reported text and url.
            it.editor.setOnLinkDialogListener { url, text, onlyHighlight ->
                linkModel = UrlLinkModel(text, url, onlyHighlight)
                if (onlyHighlight) {
                    showLinkOrEdit()
                } else {
                    showLinkDialog()
                }
            }
            it.editor.setOnPageLoadedListener {
                // A missing extra loads an empty document.
                binding.editor.setText(html ?: "")
                ViewUtils.showKeyboard(this, binding.editor)
            }
            it.editor.setFeatureChangeListener { features ->

                //color the toolbar icons that have the styles at cursor
                if (features.contains(EditorFeature.TEXT_SIZE)) {
                    it.toolbar.textSize.setColorFilter(Color.BLACK)
                } else {
                    it.toolbar.textSize.clearColorFilter()
                }
                if (features.contains(EditorFeature.QUOTE)) {
                    it.toolbar.quote.setColorFilter(Color.BLACK)
                } else {
                    it.toolbar.quote.clearColorFilter()
                }
                if (features.contains(EditorFeature.LIST_UNORDERED)) {
                    it.toolbar.listUnordered.setColorFilter(Color.BLACK)
                } else {
                    it.toolbar.listUnordered.clearColorFilter()
                }
                if (features.contains(EditorFeature.LINK)) {
                    it.toolbar.link.setColorFilter(Color.BLACK)
                } else {
                    it.toolbar.link.clearColorFilter()
                }
            }
            val observer = KeyboardObserver(binding.root, binding.root.viewTreeObserver, this)
            observer.startListening()
            // Tracks keyboard visibility, so a pending link dialog is shown only after the
            // keyboard has closed.
            observer.setKeyboardListener {
                keyboardVisible = it.isVisible()
                if (!keyboardVisible && pendingLinkDialog) {
                    pendingLinkDialog = false
                    showLinkOrEdit()
                }
            }
            Analytics.trackEvent("ADV: Submit:AddArticle:Editor:Load")


        }
        val json = intent.getStringExtra("extra_submission_model")
        // A missing or blank extra, or JSON that decodes to null, yields an empty
        // SubmitContentModel.
        submitModel = if (json.isNullOrBlank()) {
            SubmitContentModel()
        } else {
            JsonUtils.fromJson(json, SubmitContentModel::class.java) ?: SubmitContentModel()
        }
        selectedCollection = MediaCollection(this)
        // Shown while an upload runs and not dismissable by touch or back. Its Cancel button
        // cancels the background jobs tagged with submissionRequestId.
        progressDialog = ProgressDialog(this).also {
            it.setMessage(getString(R.string.awaiting_awesomeness))
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            it.setButton(ProgressDialog.BUTTON_NEGATIVE, resources.getString(R.string.cancel)) { _, _ ->
                apiJobManagerHandler.getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, submissionRequestId)
            }
        }
    }

    /**
     * Runs on the main thread, and only while the activity is registered between onResume and
     * onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadingContentEvent) {
        // Only successful uploads insert the image and record the pair of its address and CDN path.
        // A missing CDN path is stored as "".
        if (event.isSuccessful()) {
            binding.editor.action.insertImage(event.getContentPath())
            val uploadSubmissionModel = event.getCdnPath() ?: ""
            val wrapper = Pair(event.getContentPath(), uploadSubmissionModel)
            submitModel.mSelectedContentPathsWithCndPath.add(wrapper)
        }
        // Progress events keep the dialog; the end of the upload or its failure closes it.
        if ((event.isFinished || event.hasError()) && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the unregister in onPause, so upload events are delivered here only while the
        // screen is resumed.
        EventBus.getDefault().register(this)
        startInProgressSaver()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The draft is persisted before the superclass saves instance state.
        saveDraft()
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        // The draft is saved before the periodic saver stops, so the latest text is stored even if
        // the loop was mid-delay.
        saveDraft()
        stopInProgressSaver()
        super.onPause()
    }


    /**
     * When the editor has focus, prepareActionMode rewrites the menu and the superclass handler is
     * skipped; otherwise the default handling runs.
     */
    override fun onActionModeStarted(mode: ActionMode) {
        if (!prepareActionMode(mode)) {
            super.onActionModeStarted(mode)
        }
    }

    /**
     * Dispatches toolbar clicks by view id. action_done goes through the overridden finish, which
     * returns the HTML to the caller.
     */
    @Suppress("unused")
    fun onArticleAction(v: View) {
        when (v.id) {
            R.id.action_add -> ToastUtils.showToast(this, "Not yet implemented", Toast.LENGTH_LONG)
            R.id.action_insert_image -> {
                pickMedia()
            }
            R.id.action_link -> {
                showLinkOrEdit()
            }
            R.id.action_list_unordered -> binding.editor.setFeature(EditorFeature.LIST_UNORDERED)
            R.id.action_text_size -> binding.editor.setFeature(EditorFeature.TEXT_SIZE)
            R.id.action_quote -> binding.editor.setFeature(EditorFeature.QUOTE)
            R.id.action_done -> finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A preview result applies only with RESULT_OK and extra_result_apply true. The chosen
        // paths then replace the model's list, and if any remain, one upload job covers all of
        // them.
        if (requestCode == REQUEST_FROM_MEDIA_PREVIEW) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getBooleanExtra("extra_result_apply", false)) {
                    MediaPickerLauncher.deliverResult(selectedCollection, data)
                    syncSelectedPaths()
                    if (submitModel.mSelectedContentPaths.isNotEmpty()) {
                        progressDialog.show()
                        submissionRequestId = UUID.randomUUID().toString()
                        apiJobManagerHandler.getJobManager().addJobInBackground(ImageUploadJob(submitModel, submissionRequestId, false, true))
                    }
                }
            }
        } else if (requestCode == REQUEST_FROM_MATISSE_PREVIEW && resultCode == RESULT_CANCELED) {
            // A cancelled result from this request code reopens the picker in single mode.
            pickerMode = SelectionMode.SINGLE
            pickMedia()
        } else {
            // All other request codes go to the content picker manager, which is created here if
            // it does not exist yet.
            ensureContentPickerManager().handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * On an empty selection, the files already listed in the model are deleted first, because
     * clearSelectedFiles reads the list that the next line clears. Otherwise the list is replaced
     * by the collection's paths.
     */
    private fun syncSelectedPaths() {
        if (selectedCollection.isEmpty()) {
            clearSelectedFiles()
            submitModel.mSelectedContentPaths.clear()
        } else {
            submitModel.mSelectedContentPaths.clear()
            submitModel.mSelectedContentPaths.addAll(selectedCollection.getSelectedPaths())
        }
    }

    /**
     * Only request code 0 is handled. It counts as granted only when the result array is non-empty
     * and every entry is granted, so an empty array is treated as a denial.
     */
    override fun onRequestPermissionsResult(position: Int, permissions: Array<String>, paramResult: IntArray) {
        super.onRequestPermissionsResult(position, permissions, paramResult)

        if (position == 0) {

            val result = paramResult.isNotEmpty() && paramResult.all { it == PackageManager.PERMISSION_GRANTED }
            if (result) {
                pickMedia()
                DialogUtils.showMessage(this, R.string.permission_granted, true)
            } else {
                // The snackbar action opens this app's details page in system settings.
                Snackbar.make(binding.root, R.string.permission_not_granted, Snackbar.LENGTH_LONG)
                    .setAction(R.string.common_launch) { view -> openAppSettings(view) }.show()
            }
        }
    }

    /**
     * Single-uri path: the model's selection is always cleared. An upload starts only when the uri
     * resolves to an existing file, and a null uri does nothing more.
     */
    private fun handleSelectedUri(uri: Uri?) {
        submitModel.clearSelection()
        (uri)?.apply {
            val file = AssetUtils.fileFromUri(uri)
            if (file != null && file.exists()) {
                submitModel.mSelectedContentPaths.add(file.path)
                progressDialog.show()
                submissionRequestId = UUID.randomUUID().toString()
                apiJobManagerHandler.getJobManager().addJobInBackground(ImageUploadJob(submitModel, submissionRequestId, false, true))
            }
            // Any earlier picker selection is dropped so it cannot be re-applied later.
            if (!selectedCollection.isEmpty()) selectedCollection.reset(null)
        }
    }

    /**
     * Always sets RESULT_OK, so the caller receives the current HTML whenever this screen closes
     * through finish.
     */
    override fun finish() {
        val result = Intent().also { intent ->
            var html = binding.editor.html
            // Apostrophes are escaped as &#39;, the same as in saveDraft.
            if (!html.isBlank()) {
                html = html.replace("'", "&#39;")
            }
            intent.putExtra("extra_html", html)
            // The paths extra is present only when at least one upload succeeded. Each entry is
            // the image's address and the CDN path joined by a comma.
            if (!submitModel.mSelectedContentPathsWithCndPath.isNullOrEmpty()) {
                val results = ArrayList<String>().also {
                    for (pair in submitModel.mSelectedContentPathsWithCndPath) {
                        // For example, the pair ("/img/a.jpg", "cdn/a.jpg") becomes
                        // "/img/a.jpg,cdn/a.jpg", and a failed CDN lookup gives "/img/a.jpg,".
                        it.add(pair.first + "," + pair.second)
                    }
                }
                intent.putExtra("extra_submission_pathes", results)
            }
            // Hides the keyboard before the activity closes.
            ViewUtils.hideSoftKeyboard(this)
        }
        setResult(RESULT_OK, result)
        super.finish()
    }

    /**
     * An edit replaces the existing link's title and url and drops linkModel; a new link is
     * inserted into the editor instead.
     */
    override fun onLinkSubmitted(model: UrlLinkModel) {
        if (model.editing) {
            linkModel = null
            binding.editor.updateLink(model.title, model.url)
        } else {
            binding.editor.insertLink(model.title, model.url)
        }
    }

    override fun onDismissed() {
        // Puts back the editor selection when the link dialog is dismissed.
        binding.editor.restoreSelection()
    }

    override fun onMediaSelected(list: List<Item>) {
        // The selected items are not read. The fragment is dismissed and the content picker opens
        // for an article in single mode.
        if (::mediaSelectionFragment.isInitialized) {
            mediaSelectionFragment.dismiss()
        }
        pickerMode = SelectionMode.SINGLE
        // Non-null here, because openMediaSelection creates the manager before adding the fragment
        // that calls back.
        contentPickerManager!!.setContentType(SubmitContentType.ARTICLE)
        contentPickerManager!!.openPicker()
    }


    private fun onBoldClicked(item: MenuItem): Boolean {
        binding.editor.setFeature(EditorFeature.BOLD)
        // Returning true marks the menu click as consumed.
        return true
    }

    private fun onItalicClicked(item: MenuItem): Boolean {
        binding.editor.setFeature(EditorFeature.ITALIC)
        return true
    }

    private fun onLinkMenuClicked(item: MenuItem): Boolean {
        showLinkOrEdit()
        return true
    }

    companion object {
        /**
         * Request code checked in onActivityResult for preview results that carry the chosen
         * images.
         */
        private const val REQUEST_FROM_MEDIA_PREVIEW = 23
        private const val REQUEST_FROM_MATISSE_PREVIEW = 8762
    }

    /**
     * Copies the existing items, clears the menu and adds Bold, Italic and Link with ids 111, 222
     * and 333, all at order 1. It then re-adds the copies using only their group, id, order and
     * title. Returns true when it took over the menu.
     */
    private fun prepareActionMode(mode: ActionMode): Boolean {
        return if (binding.editor.isFocused) {
            val currentItems = mutableListOf<MenuItem>().also { list -> for (i in 0 until mode.menu.size()) list.add(mode.menu.getItem(i)) }
            mode.menu.clear()
            mode.menu.add(Menu.NONE, 111, 1, R.string.bold)
            mode.menu.add(Menu.NONE, 222, 1, R.string.italic)
            mode.menu.add(Menu.NONE, 333, 1, R.string.link)
            mode.menu.findItem(111).setOnMenuItemClickListener { onBoldClicked(it) }
            mode.menu.findItem(222).setOnMenuItemClickListener { onItalicClicked(it) }
            mode.menu.findItem(333).setOnMenuItemClickListener { onLinkMenuClicked(it) }
            currentItems.forEach {
                mode.menu.add(it.groupId, it.itemId, it.order, it.title)
            }
            true
        } else {
            false
        }
    }

    private fun showLinkOrEdit() {
        // With a model in editing mode, the dialog opens straight away; otherwise the editor is
        // asked for the link through requestLink.
        if (linkModel != null && linkModel!!.editing) {
            showLinkDialog()
        } else {
            binding.editor.requestLink()
        }
    }

    private fun ensureContentPickerManager(): ContentPickerManager {
        // Creates the manager once and stores it in contentPickerManager, so later calls return
        // the same instance.
        return contentPickerManager ?: ContentPickerManager(this, object : ContentPickerListener {
            override fun onContentPicked(uri: Uri?) {
                if (uri == null) {
                    // A null uri shows the manager's own error message. The field is set by the
                    // also block below, before any pick can report back.
                    val h = contentPickerManager
                    ToastUtils.showError(h!!.getErrorResId())
                } else {
                    handleSelectedUri(uri)
                }
            }

            override fun onCancelled() {

            }

            // Launches picker intents for a result, so their results reach the fallback branch of
            // onActivityResult.
            override fun launchIntent(intent: Intent, code: Int) {
                UrlUtils.prepareForExternalIntent()
                startActivityForResult(intent, code)
            }
        }).also {
            contentPickerManager = it
        }
    }

    private fun hasStoragePermission() = PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this)

    private fun pickMedia() {
        ViewUtils.hideSoftKeyboard(this)
        // Without storage permission, the request is deferred and pickMedia runs again from the
        // grant callback.
        if (!hasStoragePermission()) {
            postPermissionRequest()
            return
        }
        // Clears any earlier selection before the picker is configured and the selection fragment
        // is added.
        selectedCollection.reset(null)
        launchMatisse(pickerMode)
        openMediaSelection()
    }

    private fun openAppSettings(view: View) {
        val uri = Uri.fromParts("package", packageName, null)
        Intent().also { intent ->
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = uri
        }.also {
            startActivity(it)
        }
    }

    private fun postPermissionRequest() {
        val mainHandler = Handler(Looper.getMainLooper())
        // Asks for the permission after a 500 ms delay on the main looper.
        mainHandler.postDelayed({ requestStoragePermission() }, 500)
    }

    private fun requestStoragePermission() {
        val permissions = HashMap<String, String>()
        permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] = getString(R.string.write_to_external_storage)
        PermissionHelper.requestPermissions(
            permissions,
            getString(R.string.file_access),
            getString(R.string.file_access_permission_description, getString(R.string.app_name)),
            R.drawable.permissions_file,
            null,
            0,
            object : PermissionHelper.Callback {
                // Once granted, picking restarts from the permission check in pickMedia.
                override fun onGranted(requestCode: Int) {
                    pickMedia()
                }

                override fun onDenied(requestCode: Int) {
                    DialogUtils.showMessage(this@ActivityEditArticle, R.string.write_to_external_storage_denied, true)
                }
            },
            this
        )
    }

    private fun launchMatisse(mode: SelectionMode) {
        // Single mode also limits the picker to one media type.
        val single = (mode == SelectionMode.SINGLE)
        val spanCount = 1
        MediaPickerLauncher.forActivity(this)
            .newBuilder(MediaType.imageTypes(), false)
            .showSingleMediaType(single)
            .countable(false)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.zhihu.matisse.sample.fileprovider",
                    "test"
                )
            )
            .maxSelectable(if (mode == SelectionMode.MULTI) 10 else 1)
            .spanCount(spanCount)
            .thumbnailScale(0.85f)
            .imageEngine(DefaultImageEngine())
            .autoHideToolbarOnSingleTap(false)
            .originalEnable(true)
            .showPreview(true)
            .capture(true)
            .showCamera(false)
            .onSelectedListener(PickerAnalyticsListener())
    }

    /**
     * Makes sure the content picker manager exists before the fragment can report a selection. It
     * then passes the current selection plus an all-albums entry to a new fragment, which is added
     * without a container or tag.
     */
    private fun openMediaSelection() {

        if (contentPickerManager == null) {
            ensureContentPickerManager()
        }
        val options = selectedCollection.toBundle().also {
            it.putParcelable("extra_album", Album(Album.ALL_ID, null, "All", 1))
        }
        mediaSelectionFragment = MediaSelectionFragment.newInstance(options).setListener(this)
        supportFragmentManager.beginTransaction().also { transaction ->
            transaction.add(mediaSelectionFragment, null)
        }.commit()
    }

    private fun clearSelectedFiles() {
        // Deletes the files named in the model's path list; callers must run this before clearing
        // that list.
        AssetUtils.deleteFiles(submitModel.mSelectedContentPaths)
    }

    private fun showLinkDialog() {
        // The dialog receives the current model, and then linkModel and pendingLinkDialog are
        // reset so that a later request starts fresh.
        UrlLinkDialogFragment.newInstance(linkModel, true).setListener(
            this
        ).show(supportFragmentManager, UrlLinkDialogFragment.TAG)
        linkModel = null
        pendingLinkDialog = false
    }

    // Persists the draft every five seconds while the screen is in the foreground.
    private fun startInProgressSaver() {
        // A job that is still active means the loop is already running, so a repeated onResume
        // does not start a second one.
        if ((saveInProgressJob != null) && (saveInProgressJob!!.isActive)) {
            return
        }
        // The loop runs on Dispatchers.Default and saveDraft on the main thread, and it stops only
        // when onPause cancels the job.
        saveInProgressJob = CoroutineScope(Dispatchers.Default)
            .launch {
                while (isActive) {
                    withContext(Dispatchers.Main) { saveDraft() }
                    delay(5000)
                }
            }
        saveInProgressJob?.start()
    }

    private fun stopInProgressSaver() {
        // Cancelling ends the loop at its next delay or isActive check.
        saveInProgressJob?.cancel()
    }

    private fun saveDraft() {
        // Blank editor HTML leaves the previous mDescriptionText in place, yet the model is still
        // saved. Apostrophes become &#39;, so "it's" is stored as "it&#39;s".
        binding.editor.html?.takeIf(String::isNotBlank)?.replace("'", "&#39;")?.apply { submitModel.mDescriptionText = this }
        // The model is saved even when the editor is blank.
        SessionUtils.saveInProgressModel(submitModel)
    }

}
