/*
 * Remembers the last screen orientation it was given, so a caller can tell whether a new
 * configuration is a rotation.
 */
package d.t.a.assistant

import android.content.res.Configuration

import androidx.lifecycle.ViewModel

open class OrientationViewModel : ViewModel() {

    var orientation: Int? = null

    fun hasOrientationChanged(config: Configuration): Boolean {
        val newOrientation = config.orientation
        // A null stored orientation, meaning nothing has been recorded yet, always counts as a
        // change.
        return orientation == null || newOrientation != orientation
    }

    fun updateOrientation(config: Configuration) {
        orientation = config.orientation
    }
}
