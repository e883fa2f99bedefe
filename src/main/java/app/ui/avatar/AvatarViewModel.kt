/*
 * Holds a name, avatar info and image Uri as observable properties; each setter stores the value
 * before it notifies, so bound views read the new value.
 */
package app.ui.avatar

import android.net.Uri
import androidx.databinding.BaseObservable
import com.weldatra.advodroid.api.model.AvatarInfo

// Setters notify the binding ids generated for these properties
class AvatarViewModel() : BaseObservable() {

    var name: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(121)
        }
    var avatarInfo: AvatarInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(191)
        }
    var uri: Uri? = null
        set(value) {
            field = value
            notifyPropertyChanged(192)
        }

    /**
     * Assigns through the setters rather than the fields, so each of the three properties sends
     * its change notification during construction.
     */
    constructor(name: String?, avatarInfo: AvatarInfo?, imageUri: Uri?) : this() {
        this.name = name
        this.avatarInfo = avatarInfo
        this.uri = imageUri
    }
}
