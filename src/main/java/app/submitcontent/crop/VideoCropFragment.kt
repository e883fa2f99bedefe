/*
 * Plays the video whose uri newInstance put in its arguments, and on Done calls the host's
 * finishWithResult without touching the file. The host must be a BaseCropActivity, because the
 * cast on click assumes it.
 */
package app.submitcontent.crop

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.weldatra.gejc.android.googleplay.R

/** Plays the picked video; Done hands it back to the host as it is. */
class VideoCropFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_video_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The key must match the one newInstance writes; a missing uri gives a view with nothing
        // to play.
        view.findViewById<VideoView>(R.id.crop_video).setVideoURI(requireArguments().getParcelable("videoUri"))
        view.findViewById<View>(R.id.apply_crop).setOnClickListener {
            (requireActivity() as BaseCropActivity).finishWithResult()
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers call newInstance on the class itself.
         */
        @JvmStatic
        fun newInstance(videoUri: Uri?) = VideoCropFragment().apply {
            arguments = Bundle().apply { putParcelable("videoUri", videoUri) }
        }
    }
}
