/*
 * Carries a user's profile as read by Gson; setProfileData copies its name, avatar, status,
 * pronouns, fields and privacy flag into bindable properties.
 */
package app.profile.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.api.model.PublishingConfiguration
import java.io.Serializable

class UserProfile : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("avatar")
    var avatar: AvatarInfo? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("pronouns")
    var pronouns: String? = null

    @SerializedName("statusMessage")
    var statusMessage: String? = null

    /**
     * Read from the JSON key privateProfile; it stays false when the key is absent.
     */
    @SerializedName("privateProfile")
    var isPrivate = false

    @SerializedName("publishingConfig")
    var publishingConfig: PublishingConfiguration? = null

    /**
     * setProfileData wraps these in the group named by the MAIN_INFO action type.
     */
    @SerializedName("profileFields")
    var profileFields: List<ProfileField>? = null

    @SerializedName("role")
    var role: String? = null

    @SerializedName("federatedIdentifier")
    var federatedIdentifier: String? = null

    @SerializedName("hasFallbackNameValue")
    var hasFallbackNameValue: Boolean = false

    @SerializedName("state")
    var state: String? = null
}
