/*
 * Gson maps the snake_case JSON keys onto the annotated properties; newContent,
 * lastViewedFeedItemId and croppedBackgroundImage carry no key annotation. Being Serializable, a
 * channel can be put whole into an intent or bundle.
 */
package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A content channel, as the API sends it and as the `contentChannel` table keeps it. */
class ContentChannel : Serializable {
    @SerializedName("id")
    var id: String = ""
    @SerializedName("name")
    var name: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("background_image_url")
    var backgroundImageUrl: String? = null
    @SerializedName("background_color")
    var backgroundColor: String? = null
    var newContent: Boolean = false
    @SerializedName("following_status")
    var followingStatus: Boolean = false
    /**
     * Stays 0 when the response omits follower_count.
     */
    @SerializedName("follower_count")
    var followerCount: Int = 0
    var lastViewedFeedItemId: String? = null
    @SerializedName("sort_index")
    var sortIndex: String? = null
    @SerializedName("last_published_at")
    var lastPublishedAt: String? = null
    /**
     * Like last_published_at, kept as the raw string the API sends; nothing here parses it.
     */
    @SerializedName("last_content_published_at")
    var lastContentPublisedAt: String? = null
    @SerializedName("can_submit")
    var canSubmit: Boolean = false
    @SerializedName("can_publish_as_owner")
    var canPublishAsOwner: Boolean = false
    @SerializedName("auto_publish")
    var autoPublish: Boolean = false
    var croppedBackgroundImage: String? = null
}
