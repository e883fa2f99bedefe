/*
 * Drives the article flavour of content submission. It builds the article's model from an optional
 * picked file or from attributes saved in the launching intent, and wires the title field and rich
 * editor. Editing happens in a separate article editor launched for a result, and the returned
 * HTML and path pairs are written back here. When restored pairs still point at local files, one
 * upload job is queued, and the UploadingContentEvent subscriber rewrites the article text as
 * uploads finish. The subscriber stays registered until every pair is counted as uploaded. Image
 * picking goes through a permission check, then a MediaPickerFragment whose selection is copied
 * back into the model.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.util.Pair
import android.view.inputmethod.EditorInfo
import com.android.volley.VolleyError
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.submitcontent.ActivityEditArticle
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.gejc.android.googleplay.R
import app.SessionUtils
import app.analytics.Analytics
import app.analytics.MediaPickerTracker
import app.api.callback.ApiCallback
import app.api.callback.ApiError
import app.core.main.databinding.ActivitySubmitContentBinding as SubmitContentBinding
import app.mediapicker.MediaPickerLauncher
import app.mediapicker.MimeType
import app.mediapicker.engine.impl.DefaultImageEngine
import app.mediapicker.internal.capture.CaptureStrategy
import app.mediapicker.internal.mode.SubmissionMode as SelectionMode
import app.mediapicker.internal.ui.MediaPickerFragment
import app.meldalix.SubmitContentType
import app.submit.picker.ContentPickerListener
import app.upload.image.ImageUploadJob as ImageUploadRequest
import app.util.ApiDateParser
import app.util.AssetUtils
import app.queue.EventQueue
import app.net.util.JsonUtils
import app.util.UrlUtils
import app.util.ui.DialogUtils
import app.util.ui.ToastUtils
import app.util.ui.ViewUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class ArticleSubmissionHandler(val contentActivity: SubmitContentActivity, binding: SubmitContentBinding?) :
        BaseSubmissionHandler(contentActivity, binding), MediaPickerFragment.Listener {
    private var mediaPickerFragment: MediaPickerFragment? = null
    /**
     * Number of path pairs whose first element is already a remote URL; onEvent compares it with
     * the pair list size to decide when uploads are done.
     */
    private var uploadedCount = 0

    override fun prepareContentModel(data: Uri?, intent: Intent?) {
        configureInputFields()
        // Reset runs before the hints and type are set, so fields from any earlier content do not
        // carry over; the path list is cleared explicitly as well.
        model.reset()
        model.descriptionHint = contentActivity.getString(R.string.edittext_description_hint)
        model.mSelectedContentPaths.clear()
        // When the URI is null or yields no file, the path list stays empty.
        AssetUtils.fileFromUri(data)?.also { f ->
            model.mSelectedContentPaths.add(f.path)
        }
        model.titleHint = contentActivity.getString(R.string.edittext_title_hint_required)
        model.contentType = SubmitContentType.ARTICLE
        intent?.let {
            (it.getSerializableExtra("submit_content_attributes") as Attributes?)?.let { attributes ->
                model = attributes.submitContentViewModel
                binding?.mediaView?.title?.setText(attributes.submitContentViewModel?.title)
                if (!model.mSelectedContentPathsWithCndPath.isNullOrEmpty()) {
                    // Registration happens before the upload job is queued, so finished-upload
                    // events can reach onEvent.
                    EventBus.getDefault().register(this)
                    setMediaProgress(true)
                    compositeDisposable.add(Single.create<List<String>> { emitter ->
                        run {
                            // Queue the local files whose article URL is not remote yet
                            model.mSelectedContentPathsWithCndPath
                                .filter { !UrlUtils.isRemoteUrl(it.first as String) }
                                .forEach { model.mSelectedContentPaths.add(it.second as String) }
                            // Emits the full path list, including any entries already present, not
                            // only the local files just added.
                            emitter.onSuccess(model.mSelectedContentPaths)
                        }
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { list ->
                            run {
                                // Example: three pairs with one already remote start uploadedCount
                                // at 1, and onEvent stops after two more finished events.
                                if (!list.isEmpty()) {
                                    // Pairs that are already remote need no upload, so they start out counted.
                                    uploadedCount = model.mSelectedContentPathsWithCndPath.count { UrlUtils.isRemoteUrl(it.first as String) }
                                    // A single upload job is queued for the whole model, with a
                                    // fresh random UUID as its id.
                                    mApiJobManagerHandler.queue().add(ImageUploadRequest(model, UUID.randomUUID().toString(), false, true))
                                } else {
                                    setMediaProgress(false)
                                }
                            }

                        })
                }
                if (model.mDescriptionText != null && model.mDescriptionText?.isNotBlank() == true)
                    // The description is reapplied only after the editor page loads, because
                    // setting text earlier could be lost.
                    richEditor?.setOnPageLoadedListener { richEditor?.setText(attributes.submitContentViewModel?.mDescriptionText) }

            }
        }
        // A preview shows no hint; otherwise the editor prompts the user to write the article.
        richEditor?.hint = if (model.isPreview) "" else contentActivity.getString(R.string.submission_write_your_article)
        richEditor?.setOnTextChangeListener { text ->
            model.mDescriptionText = text
            // Every editor change updates the model text and then re-evaluates whether the model
            // is enabled.
            onModelChanged()
        }
        binding?.mediaView?.title?.maxLines = 1
        binding?.mediaView?.title?.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding?.mediaView?.title?.inputType = InputType.TYPE_CLASS_TEXT
        binding?.mediaView?.title?.addTextChangedListener(textWatcher)
        // The title is capped at 150 characters.
        binding?.mediaView?.title?.filters = arrayOf(InputFilter.LengthFilter(150))
        // Both a click and gaining focus open the separate article editor, so the editor is not
        // edited in place.
        richEditor?.setOnClickListener { view -> openEditArticle() }
        richEditor?.setFocusChangeListener { v, hasFocus -> if (hasFocus) openEditArticle() }
        refreshMediaView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when  {
            requestCode == 23 -> {
                // The picker result is applied only when it succeeded, has data and sets
                // extra_result_apply to true.
                if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("extra_result_apply", false)) {
                    MediaPickerLauncher.deliverResult(helper, data)
                    restoreSelectedImages()
                }

            }
            requestCode == 8763 && resultCode == 8761 -> {
                onStoragePermissionGranted()
            }
            // Request code 3452 is the one openEditArticle uses, so this branch receives the
            // edited HTML and paths.
            requestCode == 3452 && resultCode == Activity.RESULT_OK -> {
                richEditor?.setText(data?.getStringExtra("extra_html"))
                data?.getStringArrayListExtra("extra_submission_pathes")?.forEach { s ->
                    model.mSelectedContentPathsWithCndPath.add(Pair.create(s.substringBefore(",", ""), s.substringAfter(",", "")))
                }
                richEditor?.setText(data?.getStringExtra("extra_html"))
            }
            requestCode == 8762 && resultCode == Activity.RESULT_CANCELED -> {
                onStoragePermissionGranted()
            }
            requestCode == 8761 && resultCode == Activity.RESULT_CANCELED -> {
                onStoragePermissionGranted()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Progress is worth saving when any one of the editor HTML, title, selected paths or channel
     * ids is non-empty.
     */
    override fun shouldSaveInProgress(): Boolean = !(richEditor?.html.isNullOrBlank() &&
            binding?.mediaView?.title?.text.isNullOrBlank() &&
            model.mSelectedContentPaths.isEmpty() &&
            model.selectedChannelIds.isEmpty())

    override fun setupContentHandler() {
        contentPickerProcessor = (object : ContentPickerListener {
            override fun onCancelled() {
                // empty
            }

            override fun onContentPicked(data: Uri?) {
                // A picked URI rebuilds the model around that file; a null URI only shows an error
                // toast.
                if (data != null) {
                    prepareContentModel(data)
                } else {
                    contentHandler?.run { ToastUtils.showError(context)
                    }
                }
            }

            override fun launchIntent(intent: Intent, requestCode: Int) {
                // Prepares for an external intent before the activity starts it, whose result
                // returns through onActivityResult.
                UrlUtils.prepareForExternalIntent()
                contentActivity.startActivityForResult(intent, requestCode)
            }
        })
    }



    fun openEditArticle() {
        // Nothing happens unless the event queue allows a dispatch on the default channel.
        if (!EventQueue.getInstance().canDispatch(EventQueue.DEFAULT)) return
        // A preview that is offline cannot be edited; the hint turns into the error text and the
        // offline error is shown.
        if (model.isPreview && !UrlUtils.isOnline(contentActivity)) {
            richEditor?.hint = contentActivity.getString(R.string.article_edit_error)
            ViewUtils.showOfflineError(contentActivity, false)
        } else {
            val intent = Intent(contentActivity, ActivityEditArticle::class.java)
            // The model travels to the editor as JSON and the current HTML as a separate extra.
            intent.putExtra("extra_submission_model", JsonUtils.toJson(model))
            intent.putExtra("extra_html", richEditor?.html)
            contentActivity.startActivityForResult(intent, 3452)
        }
    }

    override fun onFeedLoaded(feed: Feed?) {
        // The model is rebuilt with no file and no intent before the feed's values are applied.
        prepareContentModel(null)
        feed?.run {
            richEditor?.hint = ""
            richEditor?.setOnPageLoadedListener { applyFeedBody(feed) }
            binding?.mediaView?.reset()
            // With no background image URL the default background is used; otherwise the URL is
            // kept and the header shows the feed's update date in "d MMM" form.
            if (StringUtils.isEmpty(backgroundImageUrl)) {
                model.backgroundImageUseDefault = true
            } else {
                model.backgroundImageUrl = backgroundImageUrl
                model.headerText = contentActivity.getString(R.string.submission_image_from, ApiDateParser.format(updatedAt, "d MMM"))
            }
        }
    }

    private fun Feed.applyFeedBody(feed: Feed?) {
        if (StringUtils.isNotBlank(attributes.description)) {
            // The description is set straight from the feed, then fetchFeed loads the feed again
            // and replaces the text with its quote-escaped body.
            richEditor?.setText(feed?.attributes?.description)
        }
        fetchFeed(id)
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        // Selects single mode and records the tap, then goes through the permission check that
        // opens the picker.
        submissionMode = SelectionMode.SINGLE
        Analytics.trackEvent("ADV:Submit:AddArticle:AddImage:tap")
        onStoragePermissionGranted()
    }

    // Configures the single-image picker; the mode argument is not applied
    fun setupMediaMode(mode: SelectionMode) {
        MediaPickerLauncher.forActivity(contentActivity)
            .newBuilder(MimeType.imageTypes(), false)
            .countable(false)
            .capture(false)
            .captureStrategy(CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
            .maxSelectable(1)
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .imageEngine(DefaultImageEngine())
            .showSingleMediaType(false)
            .autoHideToolbarOnSingleTap(true)
            .originalEnable(true)
            .showPreview(true)
            .stickersEnabled(false)
            .onSelectedListener(MediaPickerTracker())
    }

    override fun onStoragePermissionGranted() {
        ViewUtils.hideSoftKeyboard(contentActivity)
        // Despite the name, permission is checked first; without it, storage permission is
        // requested for the image type, and the picker is not shown.
        if (!hasStoragePermission()) {
            askStoragePermission(SubmitContentType.IMAGE)
        } else {
            setupMediaMode(SelectionMode.SINGLE)
            showMediaPicker()
        }
    }

    override fun onMediaSelected(list: List<Item>?) {
        mediaPickerFragment?.dismiss()
        // The list is cast to ArrayList and limited to one item; with a null list the helper keeps
        // its items but the model is still refreshed from it.
        list?.run { helper.setItems(this as ArrayList<Item>, 1) }
        restoreSelectedImages()
    }

    fun restoreSelectedImages() {
        // The header text is cleared on every refresh of the selection.
        model.headerText = ""
        // If the helper has no selection, the current files are deleted and the paths are left
        // empty. Otherwise the paths and picked media are refilled from the helper.
        if (helper.isEmpty) {
            AssetUtils.deleteFiles(model.mSelectedContentPaths)
            model.mSelectedContentPaths.clear()
            model.selectedMedia.clear()
        } else {
            model.mSelectedContentPaths.clear()
            model.mSelectedContentPaths.addAll(helper.getSelectedPaths())
            model.selectedMedia.clear()
            model.selectedMedia.addAll(helper.selectedStates)
        }
        refreshMediaView()
    }

    fun showMediaPicker() {
        // Effects are enabled only when the current program is found, allows image effects and the
        // content type is IMAGE or MULTIIMAGE; a missing program gives false.
        helper.setEffectsEnabled(cacheManager.getProgramById(SessionUtils.getProgramId())?.let {
            it.imageEffectsEnabled &&
                    (model.contentType == SubmitContentType.IMAGE || model.contentType == SubmitContentType.MULTIIMAGE)
        } ?: false)
        val arg = helper.toBundle()
        // The picker opens on the album with the ALL_ID id and the "All" label.
        arg.putParcelable("extra_album", Album(Album.ALL_ID, null, "All", 1L))
        mediaPickerFragment = MediaPickerFragment.newInstance(arg).setListener(this)
        mediaPickerFragment?.run {
            val supportFragmentManager = contentActivity.supportFragmentManager
            val beginTransaction = supportFragmentManager.beginTransaction().apply {
                // The fragment is added without a container or tag and the transaction is
                // committed at once.
                add(this@run, null)
            }.commit()
        }
    }

    /**
     * Submission is enabled only when both the editor HTML and the title are non-blank.
     */
    override fun onModelChanged() = setModelEnabled(
          (StringUtils.isNotBlank(richEditor?.html)&& StringUtils.isNotBlank(binding?.mediaView?.title?.text)))

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadingContentEvent) {
        // A failed upload that won't finish stops listening and hides the spinner.
        if (event.hasError() && !event.isFinished) {
            EventBus.getDefault().unregister(this)
            setMediaProgress(false)
            return
        }
        if (event.isFinished) {
            for (pair in model.mSelectedContentPathsWithCndPath) {
                // A pair matches when its second element contains the event's original URL; its
                // first element is the text that appears in the article.
                if ((pair.second as CharSequence).contains(event.originalUrl())) {
                    // Swap the local path in the article for the uploaded URL
                    richEditor?.setText(model.mDescriptionText?.replace(pair.first as String, event.uploadedUrl()?:""))
                    // The pair is replaced at its old index by (uploaded URL, original URL), so a
                    // later restore sees it as remote and does not queue it again.
                    val indexOf = model.mSelectedContentPathsWithCndPath.indexOf(pair)
                    model.mSelectedContentPathsWithCndPath.remove(pair)
                    model.mSelectedContentPathsWithCndPath.add(indexOf, Pair(event.uploadedUrl(), event.originalUrl()))
                    break
                }
            }
            // Each finished event counts once, whether or not a matching pair was found.
            ++uploadedCount
            if (model.mSelectedContentPathsWithCndPath.size == uploadedCount) {
                EventBus.getDefault().unregister(this)
                setMediaProgress(false)
            }
        }
    }

    override fun saveInProgress() {
        // The editor HTML is copied into the model before the base class saves it.
        model.mDescriptionText = richEditor?.html
        super.saveInProgress()
    }

    fun fetchFeed(feedId: String?) {
        val progressDialog = ProgressDialog(contentActivity)
        // The dialog cannot be cancelled by the user; it is closed by the success callback or by
        // the error-response callback.
        progressDialog.setCancelable(false)
        progressDialog.setMessage(contentActivity.resources.getString(R.string.awaiting_awesomeness))
        progressDialog.show()
        submitContentService.loadFeed(contentActivity, feedId, { feed: Feed ->
            var feedBody = feed.attributes.description
            if (StringUtils.isNotBlank(feedBody)) {
                // Single quotes become &#39;, so "it's" is passed to the editor as "it&#39;s".
                feedBody = feedBody?.replace("'", "&#39;")
            }
            // A null body clears the editor instead of leaving the earlier text.
            richEditor?.setText(feedBody ?: "")
            progressDialog.cancel()
        }, object : ApiCallback() {
            override fun onErrorResponse(error: VolleyError) {
                super.onErrorResponse(error)
                progressDialog.dismiss()
                richEditor?.hint = contentActivity.getString(R.string.article_edit_error)
            }

            override fun onNetworkError(e: ApiError) {
                super.onNetworkError(e)
                // Retrying calls fetchFeed again with the same id, which shows a new progress
                // dialog.
                DialogUtils.showRetryDialog(contentActivity) { this@ArticleSubmissionHandler.fetchFeed(feedId) }
            }

            override fun onApiError(e: ApiError) {
                super.onApiError(e)
                DialogUtils.showErrorDialog(contentActivity, true)
            }
        })
    }

}
