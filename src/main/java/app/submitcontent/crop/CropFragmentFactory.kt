/*
 * Gives the crop screen its fragment: every crop type gets an ImageCropFragment.
 */
package app.submitcontent.crop

import android.net.Uri
import androidx.fragment.app.Fragment
import app.ApplicationConstants.CropType

object CropFragmentFactory {

    @JvmStatic
    fun factory(imageUri: Uri?, cropType: CropType): Fragment = ImageCropFragment.newInstance(imageUri, cropType)
}
