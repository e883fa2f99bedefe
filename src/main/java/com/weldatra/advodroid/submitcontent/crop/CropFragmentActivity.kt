/*
 * Hosts either a video trim fragment or an image crop fragment, chosen from the intent's submit
 * content type. The content type defaults to IMAGE when it is absent. Back and toolbar home both
 * go through finishWithResult, which sets a result code and action that depend on the type, then
 * finishes. createIntent builds an image-only launch.
 */
package com.weldatra.advodroid.submitcontent.crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.ApplicationConstants.CropType
import app.fragment.BackHandledFragment
import app.meldalix.SubmitContentType
import app.submitcontent.crop.BaseCropActivity
import app.submitcontent.crop.CropFragmentFactory
import app.submitcontent.crop.VideoCropFragment
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CropFragmentActivity : BaseCropActivity(),
        BackHandledFragment.BackHandlerCallback {

    private lateinit var contentType: SubmitContentType

    fun getContentType(): SubmitContentType {
        return contentType
    }

    fun setContentType(contentType: SubmitContentType) {
        this.contentType = contentType
    }

    /**
     * IMAGE and VIDEO each get their own result code and action string; any other type finishes
     * with no result set.
     */
    override fun finishWithResult() {
        when (getContentType()) {
            SubmitContentType.IMAGE -> {
                setResult(8761,
                        Intent().apply { action = "Launch image selection" })
            }
            SubmitContentType.VIDEO -> {
                setResult(8765,
                        Intent().apply { action = "Launch video selection" })
            }
            else -> {}
        }
        finish()
    }

    /**
     * finishWithResult has already called finish before the application flag is set and super
     * runs.
     */
    override fun onBackPressed() {
        finishWithResult()
        WeldaTraApplication.i().isResumed = true
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity but still returns the superclass's answer.
        if (item.itemId == android.R.id.home) {
            finishWithResult()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = intent?.extras

        args?.run {
            // A missing "submit_content_type" falls back to IMAGE, which is the only path
            // createIntent produces.
            val type = if (getSerializable("submit_content_type") != null) {
                getSerializable("submit_content_type") as SubmitContentType
            } else {
                SubmitContentType.IMAGE
            }

            setContentType(type)
            val fragment: Fragment
            val transaction: FragmentTransaction

            // load the proper crop type
            if (getContentType() == SubmitContentType.VIDEO) {
                // Video reads "videoUri", while the image path reads "imageuri"; the keys differ
                // in case, and a missing Uri is passed on as null.
                val bundle = args.getParcelable<Uri>("videoUri")
                setToolbarTitle(R.string.trim)
                fragment = VideoCropFragment.newInstance(bundle)
            } else {
                val bundle = args.getParcelable<Uri>("imageuri")
                setToolbarTitle(R.string.crop)
                // The cast throws if "key_crop_type" is absent; createIntent always supplies it.
                fragment = CropFragmentFactory.factory(bundle, (args.getSerializable("key_crop_type") as CropType))
            }

            // Replace keeps a single fragment in root_container; after recreation the restored
            // fragment is kept.
            if (savedInstanceState == null) {
                transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.root_container, fragment)
                transaction.commit()
            }

            // This runs after setToolbarTitle, so the toolbar is set up once the title has been
            // chosen.
            initToolbar()
        } ?: let {
            // there was a problem
            Toast.makeText(this, R.string.error_bad_screen_configuration_, Toast.LENGTH_SHORT).show()
            // This is reached only when the intent has no extras; contentType stays uninitialized,
            // so getContentType would throw.
            finish()
        }
    }

    companion object {

        /**
         * No "submit_content_type" is put here, so the activity takes the image crop path.
         */
        fun createIntent(context: Context, imageUri: Uri, cropType: CropType): Intent {
            return Intent(context, CropFragmentActivity::class.java).apply {
                putExtra("imageuri", imageUri)
                putExtra("key_crop_type", cropType)
            }
        }
    }
}
