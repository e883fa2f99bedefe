/*
 * A fragment that previews one picked media item and lets the user place stickers on it, crop it,
 * and save the result. The host activity is checked as a PreviewHostListener in onAttach and cast
 * to BasePreviewActivity in onCreateView. onViewCreated then reads the Item from the arguments and
 * loads the preview, and onActivityCreated connects the MotionView and reloads stickers stored on
 * the item. Stickers chosen in StickerSelectActivity come back through onActivityResult with
 * request code 123. applyEdits and applyCrop write new image files on an io thread, replace item
 * with a new copy and report it to the listener. Their subscriptions sit in disposables, which is
 * cleared in onDestroy.
 */
package app.mediapicker.preview

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.weldatra.advodroid.crop.CropImageViewInternal
import com.weldatra.advodroid.mediaPicker.R
import com.weldatra.advodroid.mediaPicker.common.editing.EditModeProvider
import com.weldatra.advodroid.mediaPicker.common.editing.ImageFiles
import com.weldatra.advodroid.mediaPicker.common.editing.MediaType
import app.mediapicker.MediaPickerBuilder as PickerComponents
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.internal.utils.CacheDirectories
import com.weldatra.advodroid.mediaPicker.internal.utils.ImageSizeReader
import com.weldatra.advodroid.mediaPicker.listener.PreviewHostListener
import com.weldatra.advodroid.mediaPicker.stickers.StickerSelectActivity
import com.weldatra.advodroid.mediaPicker.stickers.widget.MotionView
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.ImageEntity
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.MotionEntity
import com.weldatra.advodroid.mediaPicker.stickers.widget.layers.Layer
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class PreviewItemFragment : Fragment(), EditModeProvider {
    /**
     * Set from the arguments in onViewCreated. It is later replaced by new copies from
     * Item.withUri or Item.withEffectsUri when a crop or a rendered image is saved.
     */
    private lateinit var item: Item
    /**
     * Assigned in onAttach and cleared in onDetach. Every call goes through ?., so calls made
     * after detach do nothing.
     */
    private var listener: PreviewHostListener? = null

    private lateinit var parentActivity: BasePreviewActivity
    /**
     * Both this field and parentActivity are assigned in onCreateView from the same activity
     * object. Anything that uses them needs onCreateView to have run first.
     */
    private lateinit var previewItemCallback: PreviewItemCallback
    private var previewImage: ImageViewTouch? = null
    private var motionView: MotionView? = null
    var deleteLayout: View? = null
        private set
    private var cropView: CropImageViewInternal? = null
    private var addStickerButton: FloatingActionButton? = null
    private lateinit var progressDialog: ProgressDialog

    /**
     * Returned to the MotionView through setEditModeProvider(this). It starts as STICKER and is
     * set to STICKER again in showStickerPicker when the motion view was hidden.
     */
    override var mediaType = MediaType.STICKER
    /**
     * Holds the crop and render subscriptions. Clearing it in onDestroy disposes them, so their
     * main-thread results are not delivered after the fragment is gone.
     */
    private val disposables = CompositeDisposable()

    private val motionViewCallback = object : MotionView.MotionViewCallback {
        override fun onEntitySelected(entity: MotionEntity?) {}

        override fun onEntityDeleted(entity: MotionEntity) {}

        override fun onEntityCountChanged(entityCount: Int) {
            // Entity events can arrive before onCreateView has assigned the lateinit callback and
            // activity, and reading an uninitialized lateinit throws. This check makes those early
            // events return.
            if (!this@PreviewItemFragment::previewItemCallback.isInitialized) {
                return
            }
            // Removing the last sticker, so the count reaches 0, disables the preview and hides
            // the sticker controls.
            if (entityCount < 1) {
                hideEditControls()
            }
            // Restores the non-drag state, because a count change can follow a drop on the delete
            // area.
            deleteLayout?.visibility = View.GONE
            parentActivity.setControlsVisibility(View.VISIBLE)
        }

        override fun onEntityDragEnded(entity: MotionEntity?) {
            parentActivity.setSwipeEnabled(true)
            parentActivity.setControlsVisibility(View.VISIBLE)
            deleteLayout?.visibility = View.GONE
            // Read after the drop, so this is the position where the sticker was released.
            val selectedPoint = motionView?.selectedEntity?.position()

            // getLocationOnScreen fills [x, y] with the delete area's top-left corner in screen
            // pixels.
            val deleteArea = IntArray(2)
            deleteLayout?.let { deleteLayout ->
                deleteLayout.getLocationOnScreen(deleteArea)
                // For example, a location of (0, 1800) and a size of 1080x120 gives Rect(0, 1800,
                // 1080, 1920).
                val deleteRectArea = Rect(deleteArea[0], deleteArea[1], deleteArea[0] + deleteLayout.width, deleteArea[1] + deleteLayout.height)

                selectedPoint?.let { point ->
                    // Delete the entity when it is released over the delete area
                    if ((point.y + (motionView?.top ?: 0)) > (deleteRectArea.top - 50) &&
                        (point.y) < deleteRectArea.bottom &&
                        (point.x) > deleteRectArea.left - 50 &&
                        (point.x) < deleteRectArea.right + 50) {

                        motionView?.deleteSelected()
                    }
                }
            }
        }

        // While a sticker is dragged, swipe is off, the delete area is shown and the host controls
        // are hidden.
        override fun onEntityDragStarted(entity: MotionEntity?) {
            parentActivity.setSwipeEnabled(false)
            deleteLayout?.visibility = View.VISIBLE
            parentActivity.setControlsVisibility(View.GONE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an "args_item" argument the rest of the view setup is skipped.
        item = arguments?.getParcelable("args_item") ?: return

        val playButton = view.findViewById<View>(R.id.video_play_button)
        if (item.isVideo) {
            playButton.visibility = View.VISIBLE
            playButton.setOnClickListener {
                // Open the video in an external player
                val videoIntent = Intent(Intent.ACTION_VIEW)
                videoIntent.setDataAndType(item.uri, "video/*")
                try {
                    startActivity(videoIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.error_no_video_activity, Toast.LENGTH_SHORT).show()
                }
            }
        }
        else {
            playButton.visibility = View.GONE
        }
        cropView = view.findViewById(R.id.crop_image)
        previewImage = view.findViewById(R.id.image_view)
        previewImage?.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        // A single tap on the image is forwarded to the host listener.
        previewImage?.setSingleTapListener { listener?.onPreviewTapped() }

        val baseContentUri:Uri
        // A non-blank baseContentPath, parsed as a Uri, takes priority. A null or blank path falls
        // back to item.uri.
        if (item.baseContentPath.isNullOrBlank()) {
            baseContentUri = item.uri
        }
        else {
            baseContentUri = Uri.parse(item.baseContentPath)
        }

        // Besides showing the image, this overwrites item.width and item.height with the decoded
        // size of this uri.
        loadPreviewImage(baseContentUri,item.useImageLoader)

        motionView = view.findViewById(R.id.main_motion_view)
        deleteLayout = view.findViewById(R.id.deleteItemLayout)
        addStickerButton = view.findViewById(R.id.fab_add_sticker)

        // The dialog cannot be dismissed by the user. Its message comes from resources, and it
        // stays null if the context is already gone.
        progressDialog = ProgressDialog(context)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(context?.resources?.getString(R.string.awaiting_awesomeness))
    }

    /**
     * Needs previewItemCallback, so it is only reachable once onCreateView has run.
     */
    private fun hideEditControls() {
        previewItemCallback.setPreviewEnabled(false)
        motionView?.visibility = View.GONE
        addStickerButton?.visibility = View.GONE
        deleteLayout?.visibility = View.GONE
    }

    /**
     * The view check makes calls that arrive after the view was destroyed do nothing. resetDisplay
     * drops any zoom left from before the crop.
     */
    private fun showImageView() {
        if (view != null) {
            previewImage?.resetDisplay()
            previewImage?.setVisibility(View.VISIBLE)
            cropView?.setVisibility(View.GONE)
        }
    }

    /**
     * The picker's result is handled in onActivityResult under request code 123. The motion view
     * is shown first so the returned sticker has a visible surface.
     */
    fun showStickerPicker() {
        if (view != null) {
            if (motionView?.getVisibility() != View.VISIBLE) {
                motionView?.setVisibility(View.VISIBLE)
                mediaType = MediaType.STICKER
            }
            startActivityForResult(Intent(context, StickerSelectActivity::class.java), 123)
        }
    }

    /**
     * Runs after onViewCreated, so motionView and the other views have been looked up already.
     * Entities that onDetach stored on item are brought back here, and their bitmaps, cleared at
     * detach, are loaded again by URL.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        motionView?.setMotionViewCallback(motionViewCallback)
        motionView?.visibility = View.VISIBLE
        motionView?.setEditModeProvider(this)

        if (!item.entities().isNullOrEmpty()) {
            val entities = item.entities()
            for (entity in entities) {
                if (entity is ImageEntity) {
                    loadStickerAsync(entity.url(), entity)
                }
            }
            // Restored stickers turn the preview's edit state on in the host.
            previewItemCallback.setPreviewEnabled(true)
        }

        addStickerButton?.setOnClickListener {
            startActivityForResult(Intent(context, StickerSelectActivity::class.java), 123)
        }
    }

    /**
     * With an existing entity, only its bitmap is set and the view is told to redraw it. With
     * null, a new ImageEntity sized to the motion view is created and added. Glide.with(this) ties
     * the request to this fragment's lifecycle. Starting it inside motionView.post runs it on the
     * main thread after the work already queued on that view.
     */
    private fun loadStickerAsync(stickerUrl:String, imageEntity:ImageEntity?) {
        motionView?.let {
            it.post {
                Glide.with(this)
                    .asBitmap()
                    .load(stickerUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (imageEntity != null) {
                                imageEntity.setBitmap(resource)
                                it.updateEntity(imageEntity)
                            }
                            else {
                                val layer = Layer()
                                val entity = ImageEntity(layer, it.getWidth(), it.getHeight(), stickerUrl)
                                entity.setBitmap(resource)
                                it.addEntity(entity)
                            }
                        }

                        // Nothing is released here, because the bitmap is held by the entity and
                        // is nulled in onDetach instead.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
    }

    /**
     * Only RESULT_OK with code 123 and both sticker extras adds a sticker. RESULT_CANCELED hides
     * the edit controls when the item has no stickers yet. Other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123 && data != null) {
                val stickerId = data.getStringExtra("extra_sticker_id")
                val stickerUrl = data.getStringExtra("extra_sticker_url")
                if (stickerUrl != null && stickerId != null) {

                    // The history may be null, in which case recording is skipped and only the
                    // sticker is loaded.
                    val stickerHistory = PickerComponents.get().stickerHistory()
                    stickerHistory?.add(stickerId)
                    // Load the sticker
                    loadStickerAsync(stickerUrl, null)

                    // Maintain the previous list of stickers
                    val stickers = if (item.stickerIds() == null) {
                        ArrayList<String>()
                    }
                    else {
                        // The stored ids are one comma-separated string. The trim removes the
                        // space that joinToString's default ", " separator puts after each comma.
                        item.stickerIds()?.split(",")?.map { it.trim() }?.toMutableList()
                    }

                    // Duplicates are not added. For example, "a, b" plus "c" becomes [a, b, c],
                    // which is saved as "a, b, c", while adding "b" again leaves it unchanged.
                    if (stickers != null && !stickers.contains(stickerId)) {
                        stickers.add(stickerId)
                    }

                    item.setStickerIds(stickers?.joinToString())
                }
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED) {
            if (item.stickerIds().isNullOrBlank()) {
                hideEditControls()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PreviewHostListener) {
            listener = context
        } else {
            // A host that does not implement PreviewHostListener fails as soon as it attaches.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        parentActivity = activity as BasePreviewActivity
        previewItemCallback = parentActivity
        return inflater.inflate(R.layout.fragment_preview_item, container, false)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The stickers are copied into item so onActivityCreated can rebuild them on a later attach.
     * Their bitmaps are then dropped to free memory, and they are reloaded from each entity's URL.
     */
    override fun onDetach() {
        super.onDetach()
        val motionView = motionView
        if (motionView != null) {
            item.setEntities(motionView.entities as ArrayList<MotionEntity>)

            // Cleanup to free memory
            val entities = item.entities()
            for (entity in entities) {
                if (entity is ImageEntity) {
                    entity.setBitmap(null)
                }
            }
        }
        listener = null
    }

    /**
     * Blocks on Glide's submit().get(), so it must run off the main thread, as applyEdits does.
     * The base image skips both caches and is center-cropped to item.width x item.height. Each
     * ImageEntity is then drawn onto that bitmap.
     */
    private fun saveRenderedImage(entities: List<MotionEntity>) {
        val bitmap = Glide.with(parentActivity)
            .asBitmap()
            .load(item.baseContentPath ?: item.uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .apply(RequestOptions().override(item.width, item.height).priority(Priority.HIGH).centerCrop())
            .submit()
            .get()

        val canvas = Canvas(bitmap)
        var counter = 0
        for (entity in entities) {
            if (entity is ImageEntity) {
                val entityBitmap = Glide.with(parentActivity)
                    .asBitmap()
                    .load(entity.url())
                    .submit()
                    .get()
                entity.setBitmap(entityBitmap)
                entity.draw(canvas, null, false)

                counter += 1
                // Only ImageEntity instances increment counter. The file is therefore written
                // after the last entity only when every entity in the list is an ImageEntity.
                if (counter == entities.size) {
                    // This is the last entity to draw
                    // Create a file to save the image
                    val directory = ImageFiles.getDirectory(parentActivity)
                    // The name is the current time in milliseconds followed by
                    // "_with_effects.png".
                    val saveFile = File(directory, java.lang.String.format("%d_with_effects.png", System.currentTimeMillis()))

                    // Write the results to the file
                    ImageFiles.save(saveFile, bitmap, Bitmap.CompressFormat.PNG, 100)

                    //update the new bitmap rendering
                    val newUri = Uri.fromFile(saveFile)
                    // The new item carries the rendered file's uri, and a fresh list of the
                    // current entities is stored on it before the host is notified.
                    item = Item.withEffectsUri(item, newUri)
                    motionView?.let {
                        item.setEntities(ArrayList(it.entities))
                    }
                    listener?.onItemChanged(item)
                    scanMediaFile(Uri.fromFile(saveFile))
                }
            }
        }
    }

    /**
     * The view's layout size is set to the bitmap's pixel size before the drawable is shown. The
     * cast throws ClassCastException for any non-bitmap drawable.
     */
    private fun applyDrawable(drawable: Drawable) {
        previewImage?.let {
            val params = it.getLayoutParams()
            val bd = drawable as BitmapDrawable
            params.height = bd.bitmap.height
            params.width = bd.bitmap.width

            it.requestLayout()
            it.setImageDrawable(drawable)
        }
    }

    fun applyCrop() {
        // saveCroppedImage() runs on the io thread, and a null result completes without delivery.
        // The delivery to onImageUriSelected moves to the main thread.
        disposables.add(Maybe.fromCallable { saveCroppedImage() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uri -> onImageUriSelected(uri) })
    }

    /**
     * Does nothing when there is no motion view or when it holds no stickers. When saveCropped is
     * true, the host gets an OK result and finishes after the rendered image is written.
     */
    fun applyEdits(saveCropped: Boolean) {
        val motion = motionView
        if (motion != null) {
            val entities = motion.entities
            if (!entities.isNullOrEmpty()) {
                val image = previewImage
                if (image != null) {
                    // The on-screen size of the preview view replaces the decoded size. For
                    // example, a 1080x1440 view makes saveRenderedImage center-crop the base image
                    // to 1080x1440.
                    item.width = image.width
                    item.height = image.height
                }
                disposables.add(Observable.fromCallable {
                    saveRenderedImage(motion.entities)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (saveCropped) {
                            parentActivity.setResultOk(true)
                            parentActivity.finish()
                        }
                    })
            }
        }
    }

    /**
     * The !! throws on a null uri. MediaScannerConnection.scanFile adds the written file to the
     * media store so that other apps can find it.
     */
    private fun scanMediaFile(uri: Uri?) {
        val path = uri!!.getPath()
        val file = File(path)
        MediaScannerConnection.scanFile(parentActivity, arrayOf(file.toString()), null, null)
    }

    /**
     * Called on an io thread by applyCrop. It returns a file uri for a full-quality JPEG in the
     * cache directory. It returns null without a crop view, without a context (after detach), or
     * on an IOException. The UUID name keeps repeated crops from overwriting each other, and any
     * error from closing the stream is ignored.
     */
    fun saveCroppedImage():Uri? {
        val cropView = cropView ?: return null
        var out: FileOutputStream? = null
        var resultUri:Uri? = null

        try {
            val croppedImage = cropView.croppedImage
            val fileName = "crop_" + UUID.randomUUID().toString() + ".jpg"
            val context = context
            if (context != null) {
                val cacheDir = CacheDirectories.get(context)
                val file = File(cacheDir, fileName)
                out = FileOutputStream(file)
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out)
                resultUri = Uri.fromFile(file)
            }
        } catch (e: IOException) {
            // The image could not be written; no uri is returned
        } finally {
            try {
                out?.close()
            } catch (e: Exception) {
            }
        }
        return resultUri
    }

    /**
     * Switches from the preview to the crop view. All stickers are removed, which is why
     * onImageUriSelected clears the sticker history after a crop. The crop view receives the
     * bitmap currently shown in the preview.
     */
    fun enterCropMode() {
        parentActivity.setSwipeEnabled(true)
        val image = previewImage
        if (image != null) {
            image.setVisibility(View.GONE)

            cropView?.setVisibility(View.VISIBLE)
            motionView?.let {
                it.setVisibility(View.GONE)
                if (!it.entities.isEmpty()) {
                    it.deleteAll()
                }
            }

            // The drawable check only runs after the views have been switched and the stickers
            // deleted.
            if (image.drawable !is BitmapDrawable) {
                throw RuntimeException("Not supported drawable format")
            }

            // Replace crop view drawable
            cropView?.let {
                val drawable = image.drawable as BitmapDrawable
                val bitmap = drawable.bitmap
                it.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Runs on the main thread with the saved crop's uri. It reloads the preview from that file,
     * replaces the item and reports it to the host before the image view is shown again.
     */
    private fun onImageUriSelected(imageUri: Uri?) {
        if (imageUri != null) {

            loadPreviewImage(imageUri, false)

            item = Item.withUri(item, imageUri)

            listener?.onItemChanged(item)


            showImageView()
            // Clear any sticker history
            val stickerHistory = PickerComponents.get().stickerHistory()
            stickerHistory?.clear()
        }
    }

    /**
     * requireActivity throws when the fragment is not attached. A null imageEngine means nothing
     * is loaded, but the size has still been written to item. With useImageLoader, the engine
     * draws straight into the view. Otherwise, the drawable goes through applyDrawable so the view
     * is first resized to the bitmap.
     */
    private fun loadPreviewImage(uri:Uri, useImageLoader:Boolean) {

        val size = ImageSizeReader.getImageSize(uri, requireActivity())

        item.width = size.x
        item.height = size.y

        if (useImageLoader) {
            context?.let { ctx ->
                previewImage?.let {
                    PickerComponents.get().imageEngine?.load(ctx, size.x, size.y, it, uri)
                }
            }
        }
        else {
            val listener = object : CustomTarget<Drawable>() {
                override fun onResourceReady(imageDrawable:Drawable, transition:Transition<in Drawable>?) {
                    applyDrawable(imageDrawable)
                }

                override fun onLoadCleared(placeholder:Drawable?) {}
            }

            context?.let { ctx ->
                previewImage?.let {
                    PickerComponents.get().imageEngine?.load(ctx, size.x, size.y, it, uri, listener)
                }
            }
        }
    }

    /**
     * Implemented by the host activity, which onCreateView assigns to previewItemCallback.
     */
    interface PreviewItemCallback {
        fun setPreviewEnabled(enabled:Boolean)
    }

    companion object {
        /**
         * Stores the item under "args_item", the key that onViewCreated reads back.
         */
        fun newInstance(item:Item):PreviewItemFragment {
            val fragment = PreviewItemFragment()
            val args = Bundle()
            args.putParcelable("args_item", item)
            fragment.setArguments(args)
            return fragment
        }
    }
}
