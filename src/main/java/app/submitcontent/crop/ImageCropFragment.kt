/*
 * Previews an image file and, on Apply, overwrites that same file with a centred crop at the crop
 * type's aspect ratio. The host activity is then told to finish, whether or not anything was
 * cropped. newInstance stores the uri and type under the keys the getters read back.
 */
package app.submitcontent.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ApplicationConstants.CropType
import java.io.FileInputStream
import java.io.FileOutputStream
import com.weldatra.gejc.android.googleplay.R

/** Shows the image file; Crop cuts its centre to the crop type's aspect ratio and writes it back in place. */
class ImageCropFragment : Fragment() {

    /**
     * Its path is opened as a file, so this must be a file uri.
     */
    private val imageUri: Uri get() = requireArguments().getParcelable("imageuri")!!
    private val cropType: CropType get() = requireArguments().getSerializable("key_crop_type") as CropType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_image_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // decodeStream gives null for an unreadable image; Apply then skips the crop and only
        // finishes.
        val source = FileInputStream(imageUri.path).use { BitmapFactory.decodeStream(it) }
        view.findViewById<ImageView>(R.id.crop_preview).setImageBitmap(source)
        view.findViewById<View>(R.id.apply_crop).setOnClickListener {
            source?.let { crop(it) }
            (requireActivity() as BaseCropActivity).finishWithResult()
        }
    }

    private fun crop(source: Bitmap) {
        var width = source.width
        // Full width is tried first; with a ratio of 2, a 1000×800 image gives height 500, which
        // fits.
        var height = (width / cropType.aspectRatio).toInt()
        // Too tall: fit the height instead; with a ratio of 1, a 1000×800 image gives 800×800.
        if (height > source.height) {
            height = source.height
            width = (height * cropType.aspectRatio).toInt()
        }
        // Offsets centre the crop: 800×800 from 1000×800 starts at x = 100, y = 0.
        val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        // The format follows the uri's extension; anything not ending in .png is written as JPEG.
        val format = if (imageUri.toString().endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // Writes over the source file; PNG ignores the quality of 90.
        FileOutputStream(imageUri.path).use { cropped.compress(format, 90, it) }
    }

    companion object {
        fun newInstance(imageUri: Uri?, cropType: CropType) = ImageCropFragment().apply {
            arguments = Bundle().apply {
                putParcelable("imageuri", imageUri)
                putSerializable("key_crop_type", cropType)
            }
        }
    }
}
