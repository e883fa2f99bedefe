/*
 * Holds one program as Gson parses it from the API: each field takes the JSON key named in its
 * SerializedName, and the nested Theme holds the program's colours and header under "theme". Both
 * classes are Serializable, so a whole program, theme included, can be written out and read back
 * by Java serialization. Keys the JSON leaves out keep the field's initial value, because Gson
 * builds the object through its no-argument constructor.
 */
package com.weldatra.advodroid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A program (community) as the API sends it. */
class Program : Serializable {
    /**
     * id and slug start as empty strings rather than null when the JSON lacks them.
     */
    @SerializedName("id")
    var id: String = ""
    @SerializedName("slug")
    var slug: String = ""
    @SerializedName("identifier")
    var identifier: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("permission")
    var permission: String? = null
    @SerializedName("banner_url")
    var bannerUrl: String? = null
    @SerializedName("image_url")
    var imageUrl: String? = null
    @SerializedName("icon_image_url")
    var iconImageUrl: String? = null
    @SerializedName("root_url")
    var rootUrl: String? = null
    @SerializedName("root_path")
    var rootPath: String? = null
    @SerializedName("org_slug")
    var orgSlug: String? = null
    /**
     * A boxed Long, so a program with no brand keeps null instead of 0.
     */
    @SerializedName("brand_id")
    var brandId: Long? = null
    @SerializedName("brand_name")
    var brandName: String? = null
    @SerializedName("theme")
    var theme: Theme? = null
    @SerializedName("wallpaper_image_url")
    var wallpaperImageUrl: String? = null
    @SerializedName("blurred_wallpaper_image_url")
    var blurredWallPaperImageUrl: String? = null
    @SerializedName("image_effects_enabled")
    var imageEffectsEnabled: Boolean = false
    /**
     * Private, yet Gson still fills it by reflection; other code reads it only through
     * getQrCodeImageUrl.
     */
    @SerializedName("qr_code_image_url")
    private var qrCodeImageUrl: String? = null
    @SerializedName("commenting_enabled")
    var isCommentingEnabled: Boolean = false
    @SerializedName("commenting_on_default")
    var isCommentingOnDefault: Boolean = false
    @SerializedName("resources_enabled")
    var isResourcesEnabled: Boolean = false
    @SerializedName("content_sharing_enabled")
    var isContentSharingEnabled: Boolean = false
    @SerializedName("content_translation_enabled")
    var isContentTranslationEnabled: Boolean = false
    /**
     * Unlike the other switches, these two start true, so a program whose JSON omits them keeps
     * them on.
     */
    @SerializedName("allow_mobile_content_submission")
    var allowMobileContentSubmission: Boolean = true
    @SerializedName("content_viewed_enabled")
    var contentViewedEnabled: Boolean = true
    @SerializedName("topics_enabled")
    var topicsEnabled: Boolean = false
    @SerializedName("enable_weldatra_support")
    var enableWeldatraSupport: Boolean = false
    @SerializedName("email_preference_url")
    var emailPreferenceUrl: String? = null
    @SerializedName("gdpr_compliance_enabled")
    var gdprComplianceEnabled: Boolean = false
    /**
     * Lists stay null, not empty, when the JSON omits them.
     */
    @SerializedName("gdpr_contacts")
    var gdprContacts: List<String>? = null
    @SerializedName("hide_program_name_on_login")
    var hideProgramNameOnLogin: Boolean = false
    @SerializedName("default_content_channel_id")
    var defaultContentChannelId: String? = null
    @SerializedName("note_card_colors")
    var noteCardColors: List<String>? = null
    /**
     * A Long, so byte counts above the Int range fit; null when the JSON gives no value.
     */
    @SerializedName("max_video_upload_size_in_bytes")
    var maxVideoUploadSizeInBytes: Long? = null
    @SerializedName("hidden_profile_fields")
    var hiddenProfileFields: List<String>? = null

    /**
     * OrganizationCodeActivity calls this on the current program to show its QR image.
     */
    fun getQrCodeImageUrl(): String? = qrCodeImageUrl

    /** The program's colours and header. */
    class Theme : Serializable {
        /**
         * Colours stay the strings the API sends; nothing here parses or checks them.
         */
        @SerializedName("primary_color")
        var primaryColor: String? = null
        @SerializedName("secondary_color")
        var secondaryColor: String? = null
        @SerializedName("theme_color")
        var themeColor: String? = null
        @SerializedName("text_color")
        var textColor: String? = null
        @SerializedName("header_text")
        var headerText: String? = null
        @SerializedName("program_header_image_url")
        var programHeaderImageUrl: String? = null
        /**
         * The theme carries its own wallpaper URL, apart from the program's top-level
         * wallpaperImageUrl.
         */
        @SerializedName("wallpaper_image_url")
        var wallpaperImageUrl: String? = null
    }
}
