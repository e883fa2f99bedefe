/*
 * Drives image and multi-image submission inside SubmitContentActivity. It checks storage
 * permission, configures and shows a media picker fragment, and gathers picked items into the
 * inherited helper. refreshSelection then copies that selection into the model's path and media
 * lists, sets the header text and content type, and refreshes the view and submit button. Shared
 * state is inherited: model, helper, submissionMode and compositeDisposable. prepareContentModel
 * can restore a saved draft, and finishSubmission queues an upload job when paths exist before
 * closing the activity.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.SessionUtils
import app.analytics.Analytics
import app.analytics.MediaPickerTracker as ImageSelectionCallback
import app.core.main.databinding.ActivitySubmitContentBinding as SubmitContentBinding
import app.mediapicker.MediaPickerLauncher
import app.mediapicker.MimeType
import app.mediapicker.engine.impl.DefaultImageEngine as ImageEngine
import app.mediapicker.internal.capture.CaptureStrategy
import app.mediapicker.internal.mode.SubmissionMode
import app.mediapicker.internal.ui.MediaPickerFragment
import app.meldalix.SubmitContentType
import app.submit.picker.ContentPickerListener
import app.submit.sticker.StickerRepository
import app.upload.image.ImageUploadJob as ImageUploadEvent
import app.util.ApiDateParser
import app.util.AssetUtils
import app.util.UrlUtils
import app.util.ui.ToastUtils
import app.util.ui.ViewUtils
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.gejc.android.googleplay.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID

/**
 * Also acts as the MediaPickerFragment listener, so items chosen in the picker return through
 * onMediaSelected.
 */
class ImageSubmissionHandler(
    override val activity: SubmitContentActivity,
    binding: SubmitContentBinding?
) : BaseSubmissionHandler(activity, binding), MediaPickerFragment.Listener {
    /**
     * Holds the fragment from the latest showMediaPicker call, so onMediaSelected can dismiss it;
     * each show replaces it.
     */
    private var pickerFragment: MediaPickerFragment? = null

    override fun setupContentHandler() {
        contentPickerProcessor = object : ContentPickerListener {
            override fun onCancelled() {}

            override fun launchIntent(intent: Intent, requestCode: Int) {
                UrlUtils.prepareForExternalIntent()
                // The result of the launched intent comes back through the activity's
                // onActivityResult under the same requestCode.
                activity.startActivityForResult(intent, requestCode)
            }

            override fun onContentPicked(uri: Uri?) {
                if (uri != null) {
                    // We got a content uri. If this is the multi option, load it, for single keep it.
                    if (model.contentType == SubmitContentType.MULTIIMAGE) {
                        // In multi-image mode the uri is added to the helper's selection and the
                        // picker reopens once loading ends, so the user can keep choosing;
                        // otherwise the single content is replaced.
                        loadUris(listOf(uri), true)
                    } else {
                        prepareContentModel(uri)
                    }
                } else {
                    // A null uri only shows a toast, and only when a contentHandler with an error
                    // resource exists.
                    contentHandler?.errorResId?.let { ToastUtils.showToast(it) }
                }
            }
        }
    }

    override fun onFeedLoaded(feed: Feed?) {
        // reset the model but set the type as image
        prepareContentModel(null)
        binding?.mediaView?.reset()
        if (feed != null) {
            // The header shows the feed's update date in "d MMM" form, for example "3 Jun".
            model.backgroundImageUrl = feed.backgroundImageUrl
            model.headerText = activity.getString(
                R.string.submission_image_from,
                ApiDateParser.format(feed.updatedAt, "d MMM")
            )
        }
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        // Besides hiding the keyboard, this forces multi-selection mode and runs the permission
        // and picker flow, which ends in the album picker.
        submissionMode = SubmissionMode.MULTI
        onStoragePermissionGranted()
    }

    override fun onStoragePermissionGranted() {
        ViewUtils.hideSoftKeyboard(activity)
        // The picker opens only when permission is already held; otherwise a request is made and
        // nothing else happens here.
        if (!hasStoragePermission()) {
            askStoragePermission(SubmitContentType.IMAGE)
            return
        }
        if (submissionMode == SubmissionMode.MULTI) {
            openAlbumForMultiple()
        } else {
            openSinglePicker()
        }
    }

    fun openSinglePicker() {
        openMediaPicker(SubmissionMode.SINGLE)
        showMediaPicker()
    }

    // configure the media picker for the given selection mode
    fun openMediaPicker(mode: SubmissionMode) {
        // Changing mode discards the current helper selection, so items picked under the other
        // mode never carry over. refreshSelection then syncs the model with the now-empty helper.
        if (submissionMode != mode) {
            helper.reset(null)
            submissionMode = mode
            refreshSelection()
        }
        MediaPickerLauncher.Helper.forActivity(activity)
            .newBuilder(MimeType.imageTypes(), false)
            .countable(mode == SubmissionMode.MULTI)
            .capture(false)
            .captureStrategy(CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
            .maxSelectable(if (mode == SubmissionMode.MULTI) 10 else 1)
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .imageEngine(ImageEngine())
            .originalEnable(false)
            .autoHideToolbarOnSingleTap(true)
            .showPreview(true)
            .showSingleMediaType(true)
            .stickersEnabled(model.contentType == SubmitContentType.IMAGE || model.contentType == SubmitContentType.MULTIIMAGE)
            .onSelectedListener(ImageSelectionCallback())
            .stickerRepository(StickerRepository(submitContentService, appDatabase))
    }

    override fun prepareContentModel(contentUri: Uri?, config: Intent?) {
        // The model is reset, and then at most one path is recorded: the file behind contentUri,
        // when one can be resolved. A null uri, as passed by onFeedLoaded, leaves the path list
        // empty.
        configureInputFields()
        model.apply {
            descriptionHint = activity.getString(R.string.edittext_description_hint)
            titleHint = activity.getString(R.string.edittext_title_hint)
            reset()

            AssetUtils.fileFromUri(contentUri)?.also { file ->
                mSelectedContentPaths.add(file.path)
            }
            // The type is set to IMAGE here even for a multi-image flow; refreshSelection later
            // adjusts it from submissionMode.
            contentType = SubmitContentType.IMAGE
        }

        // If they've changed the selected image, throw away any previous helper selection.
        if (contentUri != null && !helper.isEmpty) {
            helper.reset(null)
        }

        // A restored draft replaces the whole model object, so the hints and path set above are
        // overwritten by the saved model.
        val attributes = config?.getSerializableExtra("submit_content_attributes") as Attributes?
        attributes?.let {
            model = attributes.submitContentViewModel
            binding?.mediaView?.title?.setText(attributes.submitContentViewModel.title)
            binding?.mediaView?.description?.setText(attributes.submitContentViewModel.description)

            // populate the selected images, if any
            attributes.submitContentViewModel.selectedMedia?.also { media ->
                if (media.isNotEmpty()) {
                    compositeDisposable.add(
                        Single.create<List<Item>> { emitter ->
                            // keep only entries with an existing file and an item
                            val states = media
                                .filterNot {
                                    // An entry is dropped when its name is null or blank, its file
                                    // no longer exists, or its item is null. For example, three
                                    // saved entries with one deleted file yield two items.
                                    if (it.name == null || it.name!!.isBlank()) {
                                        return@filterNot true
                                    }

                                    if (!File(it.path!!).exists()) {
                                        return@filterNot true
                                    }

                                    if (it.item == null) {
                                        return@filterNot true
                                    }

                                    return@filterNot false
                                }

                            // The non-null assertion holds because the filter has already removed
                            // entries without an item.
                            emitter.onSuccess(states.map { it.item!! })
                        }
                            .subscribe { uris ->
                                if (!uris.isNullOrEmpty()) {
                                    // The mode switch must come before adding items:
                                    // openMediaPicker resets the helper when the mode differs,
                                    // which would wipe items added first.
                                    openMediaPicker(SubmissionMode.MULTI)
                                    helper.addItems(uris)
                                }
                            }
                    )
                }
            }
        }
        // Runs on both the fresh and the restored path, so the view and submit state always
        // reflect the model as it is now.
        refreshMediaView()
        onModelChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // The picker result is applied only when it reports RESULT_OK and carries
            // extra_result_apply set to true; otherwise the current selection stays.
            requestCode == 23 ->
                if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                        "extra_result_apply",
                        false
                    )
                ) {
                    // use the returned data to set up the picker helper
                    MediaPickerLauncher.Helper.deliverResult(helper, data)
                    refreshSelection()
                }
            // These request and result pairs rerun the permission check. If permission is still
            // missing, it is simply requested again.
            requestCode == 8763 && resultCode == 8761 -> onStoragePermissionGranted()
            requestCode == 8762 && resultCode == 0 -> onStoragePermissionGranted() // cancel clicked
            requestCode == 8761 && resultCode == 0 -> onStoragePermissionGranted() // cancel clicked
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun showMediaPicker() {
        // Enable effects, if we have appropriate values at the program level and file type
        val programId = SessionUtils.getProgramId()
        // When no program is cached for the session id, effects stay disabled.
        val program: Program? = cacheManager.getProgramById(programId)
        helper.setEffectsEnabled(
            (program?.imageEffectsEnabled) == true && (model.contentType == SubmitContentType.IMAGE || model.contentType == SubmitContentType.MULTIIMAGE)
        )
        // The fragment starts from the helper's serialized selection and a default "All" album.
        val imageArgs = helper.toBundle()

        imageArgs.putParcelable(
            "extra_album",
            Album(Album.ALL_ID, null, "All", 1)
        )

        // A new fragment is created on each call and added without a container view.
        pickerFragment = MediaPickerFragment.newInstance(imageArgs).setListener(this)
        pickerFragment?.also { fragment ->
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, null)
                .commit()
        }
    }

    // select uris to load. If popupOnload == true then popup the media picker when loading is over.
    fun loadUris(contentUris: List<Uri>, popupOnLoad: Boolean) {
        // Media is scanned on the io scheduler and applied to the helper on the main thread.
        compositeDisposable.add(
            scanMedia(activity, contentUris)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { cursor ->
                        do {
                            val item = Item(
                                cursor.getLong(cursor.getColumnIndex("_id")),
                                cursor.getString(cursor.getColumnIndex("mime_type")),
                                cursor.getLong(cursor.getColumnIndex("_size")),
                                0
                            )

                            helper.addItem(item)
                        } while (cursor.moveToNext())

                        cursor.close()

                        // On success and on failure alike, the picker pops up when requested, so
                        // the user is never left without it.
                        if (popupOnLoad) {
                            showMediaPicker()
                        }
                    },
                    {
                        ToastUtils.showToast(R.string.error_loading_image)
                        if (popupOnLoad) {
                            showMediaPicker()
                        }
                    }
                )
        )
    }

    fun openAlbumForMultiple() {
        openMediaPicker(SubmissionMode.MULTI)
        showMediaPicker()
        Analytics.trackEvent("ADV:Submit:AddPhoto:SelectAlbum:tap")
    }

    // invoked when the media picker returns to us with selected images
    override fun onMediaSelected(uriList: List<Item>?) {
        pickerFragment?.dismiss()
        uriList?.also {
            // The list is cast to ArrayList before being handed to the helper.
            helper.setItems(it as ArrayList<Item>, 1)
        }
        // This type can still change: refreshSelection sets IMAGE when submissionMode is not
        // MULTI.
        model.contentType = SubmitContentType.MULTIIMAGE

        contentHandler?.setContentType(model.contentType)
        refreshSelection()
    }

    fun refreshSelection() {
        // use the multiple-images text when more than one photo is selected
        if (helper.itemCount > 1) {
            model.headerText = activity.getString(R.string.multiple_images)
        } else {
            model.headerText = ""
        }

        // ARTICLE content keeps its type; every other type follows submissionMode.
        if (model.contentType != SubmitContentType.ARTICLE) {
            model.contentType =
                if (submissionMode == SubmissionMode.MULTI) {
                    SubmitContentType.MULTIIMAGE
                } else {
                    SubmitContentType.IMAGE
                }
        }

        if (helper.isEmpty) {
            // Files are deleted before the path list is cleared, because clearSelectedPaths reads
            // that list; reversing the order would delete nothing.
            clearSelectedPaths()
            model.mSelectedContentPaths.clear()
            model.selectedMedia.clear()
        } else {
            model.mSelectedContentPaths.clear()
            // The lists are rebuilt from the helper rather than merged, so items removed in the
            // picker also leave the model.
            model.mSelectedContentPaths.addAll(helper.selectedPaths)
            model.selectedMedia.clear()
            model.selectedMedia.addAll(helper.selectedStates)
        }

        refreshMediaView()
        onModelChanged()
    }

    fun clearSelectedPaths() {
        // Removes the files on disk at every recorded path; the list itself is not cleared here.
        AssetUtils.deleteFiles(model.mSelectedContentPaths)
    }

    /**
     * A draft is worth saving when the description is not blank, any image path is recorded, or
     * any channel is selected.
     */
    override fun shouldSaveInProgress(): Boolean =
        !binding?.mediaView?.description?.text.isNullOrBlank() ||
            model.mSelectedContentPaths.isNotEmpty() ||
            model.selectedChannelIds.isNotEmpty()

    override fun onModelChanged() {
        // Only IMAGE and MULTIIMAGE can enable submit. With a background image in use, a URL is
        // required; otherwise at least one selected path is. For example, two paths with no
        // background enable submit.
        val submitButtonActive = when (model.contentType) {
            SubmitContentType.IMAGE -> {
                if (model.usingBackgroundImage) {
                    model.backgroundImageUrl != null
                } else {
                    model.mSelectedContentPaths.size > 0
                }
            }
            SubmitContentType.MULTIIMAGE -> {
                if (model.usingBackgroundImage) {
                    model.backgroundImageUrl != null
                } else {
                    model.mSelectedContentPaths != null && model.mSelectedContentPaths.isNotEmpty()
                }
            }
            else -> false
        }
        setModelEnabled(submitButtonActive)
    }

    override fun saveInProgress() {
        // Save the editable elements into the model.
        model.description = binding?.mediaView?.description?.text.toString()
        model.title = binding?.mediaView?.title?.text.toString()
        super.saveInProgress()
    }

    override fun finishSubmission() {
        // An upload job with a fresh random id is queued only when paths exist; the activity
        // closes in either case.
        if (model.mSelectedContentPaths != null && model.mSelectedContentPaths.isNotEmpty()) {
            mApiJobManagerHandler.queue().add(
                ImageUploadEvent(
                    model, UUID.randomUUID().toString(),
                    false
                )
            )
        }

        activity.finish()
    }
}
