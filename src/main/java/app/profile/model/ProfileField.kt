/*
 * Describes one profile field that Gson reads and data binding can observe. The stored texts stay
 * URL-encoded: the label getter and the decoded and displayed properties pass them through
 * decodeUrl on each read, while rawValue gives the value as stored for filtering and comparison.
 * isTextInput decides whether a placeholder may stand in for a missing value.
 */
package app.profile.model

import androidx.databinding.BaseObservable
import app.net.util.UrlUtils.decodeUrl
import app.userprofile.inject.render.FieldType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProfileField : BaseObservable(), Serializable {
    @SerializedName("label")
    var label: String? = null
        get() = field?.let { decodeUrl(it, ProfileGroup::class.simpleName) }
        private set

    @SerializedName("name")
    val name: String? = null

    @SerializedName("iconUrl")
    val iconUrl: String? = null

    @SerializedName("value")
    private var value: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("placeholder")
    val placeholder: String? = null

    @SerializedName("disabled")
    val disabled: Boolean? = null

    @SerializedName("options")
    val options: List<FieldOption>? = null

    @SerializedName("helpText")
    val helpText: String? = null

    @SerializedName("displayText")
    private var displayText: String? = null

    @SerializedName("displayValue")
    val displayValue: String? = null

    @SerializedName("required")
    val isRequired = false

    fun getDisplayText(): String? = displayText

    fun setDisplayText(displayText: String?) {
        this.displayText = displayText
    }

    fun setValue(value: String?) {
        this.value = value
    }

    /**
     * Picks the first non-blank of displayText, then value, then placeholder, and uses the
     * placeholder only for fields that are not text inputs; if none applies, the result is an
     * empty string. Example: a TEXT field with placeholder "Your city" and no value shows "",
     * while a field of another type shows the decoded placeholder.
     */
    val displayedText: String?
        get() = if (!displayText.isNullOrBlank()) {
            decodeUrl(displayText, ProfileField::class.simpleName)
        } else if(!value.isNullOrBlank()) {
            decodeUrl(value, ProfileField::class.simpleName)
        }else if (!placeholder.isNullOrBlank() && !isTextInput()){
            decodeUrl(placeholder, ProfileField::class.simpleName)
        }else{
            ""
        }

    val decodedPlaceholder: String?
        get() = if (placeholder == null) null else decodeUrl(placeholder, ProfileField::class.simpleName)
    val decodedHelpText: String?
        get() = if (helpText == null) null else decodeUrl(helpText, ProfileField::class.simpleName)

    val decodedLabel: String
        get() = label ?: decodeUrl(label, ProfileField::class.simpleName)

    val decodedValue: String
        get() = decodeUrl(value, ProfileField::class.simpleName)

    /**
     * Undecoded value; filterFields checks it for blankness, and group equality compares it.
     */
    var rawValue: String?
        get() = value
        set(rawValue) { value = rawValue }

    fun isTextInput(): Boolean {
        return (FieldType.TEXT.value() == type
                || FieldType.TEXT_AREA.value() == type || FieldType.EMAIL.value() == type ||
                FieldType.TELEPHONE.value() == type || FieldType.PRONOUNS.value() == type)
    }

}
