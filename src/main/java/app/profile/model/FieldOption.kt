/*
 * Maps one option read by Gson with a value and display text; after loading, only the display text
 * can be changed, through setDisplayText.
 */
package app.profile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FieldOption : Serializable {
    @SerializedName("value")
    var value: String? = null
        private set

    @SerializedName("displayText")
    var displayText: String? = null
        private set

    fun setDisplayText(displayText: String?) {
        this.displayText = displayText
    }
}
