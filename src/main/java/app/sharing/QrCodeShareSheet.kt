/*
 * Shows the current program's QR code in a bottom sheet with share, download and cancel buttons.
 * When the view is created and no share intent exists yet, the QR image is fetched on an io
 * thread, written to a temp file and turned into a Uri. An ACTION_SEND intent is built from that
 * Uri and granted to every app that can receive it, and the share button starts it once it exists.
 * Download takes the drawable shown in the activity's qr_code_img view, writes it as a JPEG into
 * the public Pictures folder, then toasts and dismisses. All subscriptions live in disposables,
 * which onDestroy clears.
 */
package app.sharing

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.assistant.ProgramSession
import app.core.main.databinding.ShareQrCodeBottomSheetBinding as ShareQrCodeBinding
import app.image.ImageLoader
import app.util.AssetUtils
import app.util.UrlUtils
import app.util.ui.ToastUtils
import app.util.ui.ViewUtils
import androidx.databinding.DataBindingUtil
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint
class  QrCodeShareSheet: BaseBottomSheetFragment() {

    @Inject
    lateinit var mProgramDataCacheManager: ProgramSession

    /**
     * Stays null until the QR file is ready and survives view recreation, so onCreateView only
     * starts a load while it is null.
     */
    private var shareIntent: Intent? = null

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private lateinit var mViewBinder: ShareQrCodeBinding
    companion object Factory {
        fun newInstance(): QrCodeShareSheet = QrCodeShareSheet()
    }

    /**
     * Emits only when the file was written; a missing or blank URL, a missing file or any
     * exception leaves the Single without a result, so nothing reaches the subscriber.
     */
    private fun createQrImageSingle(): Single<Uri?> {
        return Single.create(
            { emitter -> createQrImageFile(emitter) }
        )
    }

    private fun createQrImageFile(emitter: SingleEmitter<Uri?>) {
        try {
            mProgramDataCacheManager.currentProgram?.getQrCodeImageUrl()
                ?.takeIf { it.isNotBlank() }
                ?.run {
                    val tempFile: File = ViewUtils.createImageTempFile(
                        WeldaTraApplication.getInstance(),
                        UUID.randomUUID().toString()
                    )
                    // submit().get() blocks until the bitmap is loaded, which is why loadQrImage
                    // subscribes on the io scheduler.
                    ViewUtils.saveBitmapToFile(
                        ImageLoader.loadBitmap(
                            WeldaTraApplication.getInstance(),
                            mProgramDataCacheManager.currentProgram?.getQrCodeImageUrl()

                        )
                            .submit()
                            .get(),
                        tempFile
                    )

                    if (tempFile.exists()) {
                        emitter.onSuccess(UrlUtils.getUriForFile(tempFile))
                    }
                }
        } catch (e: Exception) {
            // no-op just don't run the emitter
        }
    }

    private fun loadQrImage() {
        disposables.add(
            createQrImageSingle()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { qrImageUri -> onQrUriReady(qrImageUri) }
        )
    }

    private fun onQrUriReady(qrImageUri: Uri?) {
        if (qrImageUri != null) {
            shareIntent = createShareIntent(qrImageUri)
        }
    }

    private fun createShareIntent(qrImageUri: Uri): Intent {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.type = "image/png"

        val shareTitle = getString(R.string.share_program_qr_code)

        sharingIntent.putExtra(Intent.EXTRA_STREAM, qrImageUri)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareTitle)

        grantSharePermissions(sharingIntent, qrImageUri)

        return sharingIntent
    }

    /**
     * The send intent is resolved to a list of packages, and each one is granted read and write access
     * to the Uri by name.
     */
    private fun grantSharePermissions(sharingIntent: Intent, path: Uri) {
        val chooser = Intent.createChooser(sharingIntent, "Send your image")
        // Packages are found with MATCH_DEFAULT_ONLY, the same matching an implicit startActivity
        // uses, so each app that may open the intent from onShareClick can read the Uri.
        val resInfoList = requireActivity().packageManager.queryIntentActivities(
            sharingIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            requireActivity().grantUriPermission(
                packageName, path,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /**
     * The write runs on the io scheduler and the result is delivered on the main thread, where the
     * toast and dismiss calls are made.
     */
    private fun downloadQrImage(drawable: Drawable): Single<Boolean> {
        return Single.create(
            {
                emitter ->
                saveQrImage(drawable, emitter)
            }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    private fun saveQrImage(drawable: Drawable, emitter: SingleEmitter<Boolean>) {
        var fos: OutputStream? = null
        try {
            // A drawable that is not a BitmapDrawable throws here and is reported through onError
            // like any other failure.
            val bitmap = (drawable as BitmapDrawable).bitmap
            // The name is the current time in milliseconds plus ".jpg", so saves made in different
            // milliseconds get different names.
            val title = System.currentTimeMillis().toString() + ".jpg" //use a dynamic name

            // From Android Q the image is inserted through MediaStore with a relative path under
            // Pictures; older versions write straight to the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context?.contentResolver
                val contentValues = ContentValues()
                contentValues.apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, title)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val imageUri = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // A null resolver, a failed insert or an unopened stream all end in the
                // IOException and so in onError.
                fos = imageUri?.let { resolver?.openOutputStream(it) }
                    ?: throw java.io.IOException("Could not open output stream")
            } else {
                val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val image = File(imagesDir, title)
                fos = FileOutputStream(image)
            }

            // use closes the stream after compressing; the finally block also closes fos on the
            // paths where an exception is thrown before use is reached.
            fos?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                timber.log.Timber.i("QR code image saved to disk.")
            }
            emitter.onSuccess(true)
        } catch (e: Exception) {
            timber.log.Timber.e("Could not save QR code image file to disk")
            emitter.onError(Throwable("Could not save QR code image file to disk"))
        } finally {
            AssetUtils.closeQuietly(fos)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinder = DataBindingUtil.inflate(
            inflater,
            R.layout.share_qr_code_bottom_sheet, container, false
        )
        mViewBinder.downloadButton.setOnClickListener(this::onDownloadClick)
        // Skipped when an earlier view of this fragment already built the share intent.
        if (shareIntent == null) {
            loadQrImage()
        }

        mViewBinder.shareButton.setOnClickListener(this::onShareClick)
        mViewBinder.cancelButton.setOnClickListener(this::onCancelClick)

        return mViewBinder.root
    }

    private fun onDownloadClick(view: View) {
        // The image view is looked up in the host activity, not in mViewBinder; if it is not found
        // or has no drawable, the click does nothing.
        activity?.findViewById<ImageView>(R.id.qr_code_img)?.drawable?.let { // get qr code drawable from image view
            disposables.add(
                downloadQrImage(it)
                    .subscribe(
                        { isSuccess ->
                            onDownloadSuccess(isSuccess)
                        },
                        { error ->
                            onDownloadError(error)
                        }
                    )
            )
        }
    }

    private fun onDownloadSuccess(isSuccess: Boolean) {
        ToastUtils.showToast(R.string.image_downloaded)
        dismiss()
    }

    private fun onDownloadError(error: Throwable) {
        ToastUtils.showToast(R.string.unable_to_download_image)
        dismiss()
    }

    private fun onShareClick(view: View) {
        // Does nothing while the QR file is still loading or if it failed to load.
        shareIntent?.apply {
            startActivity(this)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onDestroy() {
        // clear() disposes pending QR loads and saves, so their callbacks do not run against a
        // destroyed fragment.
        disposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
