/*
 * Represents a named group of profile fields read by Gson, with an expandable state for the UI.
 * Its fields can be replaced after loading, as filterFields does, and its equality depends only on
 * the decoded label and the fields' raw values.
 */
package app.profile.model

import androidx.databinding.ObservableBoolean
import app.net.util.UrlUtils.decodeUrl
import app.userprofile.inject.render.ActionType
import app.util.CompareUtils
import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.iaction.Action
import java.io.Serializable

class ProfileGroup(
    @SerializedName("label")
    private var label: String?,
    @SerializedName("name")
    private var name: String?,
    @SerializedName("type")
    private var type: String?,
    @SerializedName("iconUrl")
    private var iconUrl: String?,
    @SerializedName("fields")
    private var fields: List<ProfileField>?,
    @SerializedName("link")
    private var link: String?,
    @SerializedName("action")
    private var action: Action?
) : Serializable {
    fun getAction(): Action? {
        return action
    }

    fun getFields(): List<ProfileField>? {
        return fields
    }

    fun setFields(fields: List<ProfileField>?) {
        this.fields = fields
    }
    private var expanded: ObservableBoolean? = ObservableBoolean()
    /**
     * expanded can be null when an instance is created without running its initializers, as Gson
     * may do for a class without a no-argument constructor; the getter then makes a collapsed one.
     */
    val expandedState: ObservableBoolean
        get() {
            if (expanded == null) {
                expanded = ObservableBoolean(false)
            }
            return expanded as ObservableBoolean
        }

    val decodedLabel: String?
        get() = label?.let { decodeUrl(it, ProfileGroup::class.simpleName) }

    fun getIconUrl(): String? = iconUrl

    fun isLink() = ActionType.LINK.value() == type

    fun getName(): String? {
        return name
    }

    fun getType(): String? = type

    fun setExpanded(expanded: Boolean) {
        expandedState.set(expanded)
    }

    /**
     * The other object must be exactly this class. Name, type, icon, link and action are ignored,
     * and fields match when CompareUtils finds their raw values equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && ProfileGroup::class.java == other.javaClass) {
            val group = other as ProfileGroup
            return decodedLabel == group.decodedLabel &&
                CompareUtils.listsEqual(fields, group.fields) { field1, field2 ->
                    CompareUtils.stringsEqual(field1.rawValue, field2.rawValue)
                }
        }
        return false
    }

    /**
     * Hashes only the decoded label, so groups that are equal under equals always share a hash.
     */
    override fun hashCode(): Int {
        return decodedLabel?.hashCode() ?: 0
    }
}
