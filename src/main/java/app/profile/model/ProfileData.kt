/*
 * Holds a fetched profile, its extra groups, an action request and a paging cursor, read from JSON
 * by Gson.
 */
package app.profile.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.iaction.Request
import java.io.Serializable

class ProfileData : Serializable, Cloneable {
    @SerializedName("profile")
    var profile: UserProfile? = null

    @SerializedName("groups")
    var groups: List<ProfileGroup>? = null
        set(value){
            field = value
        }

    @SerializedName("action")
    var action: Request? = null
        get

    var cursor = ""

    /**
     * super.clone copies shallowly, so a clone shares its profile, groups and action with the
     * source.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    companion object {
        const val TABLE_NAME = "profileNew"
    }
}
