/*
 * Drives the video submission screen: it builds the submission model from a captured file or from
 * attributes passed in the launching intent, fills the title and description fields from it, and
 * enables submitting by a fixed rule. A bottom-sheet picker is built once and then reused, and is
 * shown only after storage permission is confirmed. Its tiles route to the content handler's
 * camera, its picker or its URI list, and picked URIs return through the content picker listener
 * into prepareContentModel. Field text is copied into the model before a draft is saved, and
 * finishing queues a submit event only when a path was selected.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.analytics.Analytics
import app.image.ImageLoader
import app.meldalix.SubmitContentType
import app.submit.picker.ContentPickerListener
import app.submit.picker.ImagePicker
import app.upload.image.SubmitEvent
import app.core.main.databinding.ActivitySubmitContentBinding as SubmitContentBinding
import app.util.ApiDateParser
import app.util.AssetUtils
import app.util.UrlUtils
import app.util.ui.ToastUtils
import app.util.ui.ViewUtils
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.gejc.android.googleplay.R
import java.io.File
import java.util.UUID

class VideoSubmissionHandler(override val activity : SubmitContentActivity, binding: SubmitContentBinding?) : BaseSubmissionHandler(activity, binding) {

    private var imagePicker: ImagePicker? = null

    /**
     * Besides hiding the keyboard, this reruns the permission check and picker display. The
     * analytics event is recorded only when a path is already selected, meaning the user is
     * changing their choice.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()

        onStoragePermissionGranted()

        if(model.mSelectedContentPaths.isNotEmpty()){
            Analytics.trackEvent("ADV:Submit:AddVideo:Change:tap")
        }
    }

    override fun prepareContentModel(capturedImageUri: Uri?, attachment: Intent?) {
        configureInputFields()
        model.descriptionHint = activity.getString(R.string.edittext_description_hint)
        model.titleHint = activity.getString(R.string.edittext_title_hint)
        model.reset()

        // Only a file that exists on disk is recorded; a null URI or a missing file leaves the
        // selection as it is.
        val imageFile: File? = AssetUtils.fileFromUri(capturedImageUri)
        if(imageFile != null && imageFile.exists()){
            model.mSelectedContentPaths.add(imageFile.path)
        }

        model.contentType = SubmitContentType.VIDEO

        // When the intent carries serialized attributes, their model replaces the one just built,
        // so the captured path and the VIDEO type set above give way to whatever that model holds;
        // the text fields are then filled from it.
        attachment?.let { intent ->
            (intent.getSerializableExtra("submit_content_attributes") as Attributes?)?.let { attributes ->

                model = attributes.submitContentViewModel

                binding?.mediaView?.title?.setText(attributes.submitContentViewModel.title)
                binding?.mediaView?.description?.setText(attributes.submitContentViewModel.description)

                model.backgroundImageUrl = attributes.backgroundImageUrl
            }
        }

        refreshMediaView()
        // With a background image, submitting is enabled only when its URL is non-null; otherwise
        // at least one selected path is needed. onModelChanged applies the same rule.
        setModelEnabled(if(model.usingBackgroundImage) model.backgroundImageUrl != null else model.mSelectedContentPaths.isNotEmpty())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Since && binds tighter than ||, this matches one explicit request/result pair, or either
        // of two requests coming back cancelled; those cases reopen the picker instead of going to
        // the base handling.
        if ((requestCode == 8767) && (resultCode == 8765) || (requestCode == 8765 || requestCode == 8766) && (resultCode == Activity.RESULT_CANCELED)) {
            onStoragePermissionGranted()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    /**
     * Returns true when the description or title has non-blank text, or when any content path or
     * channel id is selected; it returns false only when all four are empty.
     */
    override fun shouldSaveInProgress(): Boolean {
        val description=  binding?.mediaView?.description?.text
        if(!description.isNullOrBlank()){
            return true
        } else {
            val title = binding?.mediaView?.title?.text
            if(!title.isNullOrBlank()){
                return true
            }
            if(model.mSelectedContentPaths.isEmpty()){
                if(model.selectedChannelIds.isEmpty()){
                    return false
                }
            }
            return true
        }

    }

    override fun setupContentHandler() {
        contentPickerProcessor = object : ContentPickerListener {
            override fun onContentPicked(capturedImageUri: Uri?) {
                // A null URI shows an error toast using the content handler's context, and does
                // nothing if there is no handler.
                capturedImageUri?.let { uri ->
                    prepareContentModel(uri)
                } ?: contentHandler?.let {
                    ToastUtils.showError(it.context)
                }
            }

            override fun launchIntent(intent: Intent, requestCode: Int) {
                // prepareForExternalIntent runs before every launch from the picker.
                UrlUtils.prepareForExternalIntent()
                activity.startActivityForResult(intent, requestCode)
            }

            // Cancelling the picker leaves the model unchanged.
            override fun onCancelled() {

            }
        }
    }

    override fun onFeedLoaded(feed: Feed?) {
        // Rebuilds the model with no captured image, then applies the feed's background URL and a
        // header whose update date is formatted as day and short month, such as "5 Mar".
        prepareContentModel(null)

        binding?.mediaView?.refresh()
        feed?.let {
            model.backgroundImageUrl = it.backgroundImageUrl
            model.headerText = activity.getString(R.string.submission_video_from, ApiDateParser.format(it.updatedAt, "d MMM"))
        }
    }

    override fun onModelChanged() {
        setModelEnabled(if(model.usingBackgroundImage) model.backgroundImageUrl != null else model.mSelectedContentPaths.isNotEmpty())
    }

    override fun onStoragePermissionGranted() {
        super.onStoragePermissionGranted()

        ViewUtils.hideSoftKeyboard(activity)
        // Without permission it asks and returns early, so the picker is shown only on a later
        // call.
        if (!hasStoragePermission()) {
            askStoragePermission(SubmitContentType.VIDEO)
            return
        }

        // Built on the first call and reused afterwards, so builder settings are fixed for the
        // life of this handler.
        if (imagePicker == null) {
            imagePicker = ImagePicker.Builder(activity)
                    .maxItems(100)
                    .showCameraOption(true)
                    .showPickerOption(true)
                    .cameraDrawable(R.drawable.video_selector)
                    .pickerDrawable(R.drawable.folder_small)
                    .tileBackground(R.color.content_picker_item_bg)
                    .spacing(R.dimen.bottomsheet_grid_text_spacing)
                    .padding(R.dimen.bottomsheet_grid_text_spacing, R.dimen.bottomsheet_grid_text_spacing, R.dimen.bottomsheet_grid_text_spacing, R.dimen.bottomsheet_grid_text_spacing)
                    .imageProvider { imageView, capturedImageUri, size -> imageView?.let { ImageLoader.load(activity, capturedImageUri.toString(), it) } }
                    .onTileSelected {
                        binding?.bottomSheet?.dismissSheet()

                        // The camera tile and the picker tile hand off to the content handler; an
                        // image tile adds its URI to the handler's picker. The sheet is dismissed
                        // in every case.
                        if (it.isCameraTile()) {
                            contentHandler?.openCamera()
                        } else if (it.isPickerTile()) {
                            contentHandler?.openPicker()
                        } else if (it.isImageTile()) {
                            contentHandler?.picker?.addUri(it.imageUri())
                        }
                    }
                    .title(activity.resources.getString(R.string.select_video_to_upload))
                    .bottomSheet(binding?.bottomSheet)
                    .create(5)
        }

        imagePicker?.show()
    }

    override fun saveInProgress() {
        // The model learns the field text only here, while shouldSaveInProgress reads the fields
        // directly.
        model.description = binding?.mediaView?.description?.text.toString()
        model.title = binding?.mediaView?.title?.text.toString()

        super.saveInProgress()
    }

    override fun finishSubmission() {
        // Without a selected path nothing is queued, though the activity still finishes; each
        // queued event gets a fresh random UUID string.
        if(model.mSelectedContentPaths.isNotEmpty())
            mApiJobManagerHandler.queue().add(SubmitEvent(model, null, UUID.randomUUID().toString(), false))
        activity.finish()
    }
}
