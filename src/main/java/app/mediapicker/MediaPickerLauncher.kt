/*
 * Keeps weak references to the activity and optional fragment that start media picking and passes
 * itself to new builders, so it does not keep them alive. The companion reads the selection back
 * from a result intent and pushes it into a media collection.
 */
package app.mediapicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.mediapicker.internal.collection.MediaCollection
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import java.lang.ref.WeakReference

class MediaPickerLauncher private constructor(activity: Activity, fragment: Fragment?) {
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val fragmentRef: WeakReference<Fragment?> = WeakReference(fragment)

    fun newBuilder(mimeTypes: Set<MimeType?>, supportPreview: Boolean): MediaPickerBuilder{
        return MediaPickerBuilder(this, mimeTypes, supportPreview)
    }

    companion object Helper{
        fun forActivity(activity: Activity): MediaPickerLauncher{
            return MediaPickerLauncher(activity, null)
        }

        /**
         * Returns the "state_selection" list from the "extra_result_bundle" extra, or a new empty
         * list when the bundle or the list is missing.
         */
        fun getSelectedItems(data: Intent): java.util.ArrayList<Item> {
                data.getBundleExtra("extra_result_bundle")?.getParcelableArrayList<Item>(
                    "state_selection")?.let {
                    return it
                }
            return java.util.ArrayList()
        }

        fun deliverResult(collection: MediaCollection, data: Intent) {
            // Passes the selected items along with the collection's own current type.
            collection.setItems(getSelectedItems(data),collection.collectionType())
        }
    }
}
