package app.mediapicker

import com.weldatra.advodroid.mediaPicker.internal.entity.Item

/**
 * Model to store file path, name and item of selected media.
 */
class MediaSelectionState : java.io.Serializable {
    /**
     * All fields start null until a selection fills them.
     */
    var path: String? = null
    var name: String? = null
    var item: Item? = null
}
