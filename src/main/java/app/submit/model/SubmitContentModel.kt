package app.submit.model

import android.net.Uri
import app.meldalix.SubmitContentType
import com.weldatra.advodroid.api.model.ContentChannel
import java.io.Serializable
import java.util.UUID

/**
 * What the user is posting: its type, texts, media, channels and publish settings. Stored as
 * JSON for the draft autosave and the upload jobs, so it holds plain values only.
 */
class SubmitContentModel : Serializable {
    var contentId: String = UUID.randomUUID().toString()
    var contentType: SubmitContentType = SubmitContentType.UNKNOWN
    var title: String? = null
    var mDescriptionText: String? = null
    var titleHint: String? = null
    var descriptionHint: String? = null
    var borderColor: String? = null
    var imageUrl: String? = null
    var sourceLabel: String? = null
    @Transient
    var linkUrl: Uri? = null
        get() = field ?: linkText?.let { Uri.parse(it) }
        set(value) {
            field = value
            linkText = value?.toString()
        }
    private var linkText: String? = null
    var mSelectedContentPaths: MutableList<String> = ArrayList()
    var mImageModels: MutableList<ImageModel> = ArrayList()
    var mContentChannels: MutableList<ContentChannel> = ArrayList()
    /** The picked media with their files, so a draft can pick them again. */
    var selectedMedia: MutableList<app.mediapicker.MediaSelectionState> = ArrayList()
    /** The label over the media (several images, or the date of a background image). */
    var headerText: String? = null
    var backgroundImageUrl: String? = null
    var usingBackgroundImage: Boolean = false
    var backgroundImageUseDefault: Boolean = false
    /** An article shown read-only; editing its body needs a connection. */
    var isPreview: Boolean = false
    /**
     * The article's inline images: the address in the body and the uploaded file's CDN path. Pairs
     * can't be serialized, so the stored upload job and the JSON copies go without them.
     */
    @Transient
    var mSelectedContentPathsWithCndPath: MutableList<android.util.Pair<String, String>> = ArrayList()
    var isEdit: Boolean = false
    var feedId: String? = null
    var submitAction: String = "published"
    var publishReady: Boolean = false
    var allowComments: Boolean = false
    var sharable: Boolean = false
    var translatable: Boolean = false

    /** The description under its other name. */
    var description: String?
        get() = mDescriptionText
        set(value) {
            mDescriptionText = value
        }

    val selectedContentType: SubmitContentType
        get() = contentType

    val contentChannelIds: List<String>
        get() = mContentChannels.mapNotNull { it.id }

    val selectedChannelIds: List<String>
        get() = contentChannelIds

    val channelNames: List<String>
        get() = mContentChannels.mapNotNull { it.name }

    fun setContentChannels(channels: List<ContentChannel>) {
        mContentChannels = ArrayList(channels)
    }

    /** Forgets the chosen channels. */
    fun clear() {
        mContentChannels = ArrayList()
    }

    /** Clears what the user entered or picked; the type, channels and edit state stay. */
    fun reset() {
        title = null
        mDescriptionText = null
        borderColor = null
        imageUrl = null
        sourceLabel = null
        linkUrl = null
        mSelectedContentPaths = ArrayList()
        mImageModels = ArrayList()
    }

    /** Forgets the picked files and what was uploaded of them; texts and channels stay. */
    fun clearSelection() {
        mSelectedContentPaths = ArrayList()
        mImageModels = ArrayList()
        selectedMedia = ArrayList()
    }

    fun hasSelectedChannels(): Boolean = mContentChannels.isNotEmpty()

    /** A post needs text for notes, a link for links, a body for articles and files for media. */
    fun hasContent(): Boolean = when (contentType) {
        SubmitContentType.NOTE -> !mDescriptionText.isNullOrBlank()
        SubmitContentType.LINK -> linkUrl != null
        SubmitContentType.ARTICLE -> !title.isNullOrBlank() && !mDescriptionText.isNullOrBlank()
        SubmitContentType.IMAGE, SubmitContentType.MULTIIMAGE, SubmitContentType.VIDEO -> mSelectedContentPaths.isNotEmpty()
        else -> false
    }

    fun hasUnsavedChanges(): Boolean =
        !title.isNullOrBlank() || !mDescriptionText.isNullOrBlank() || linkUrl != null ||
            mSelectedContentPaths.isNotEmpty() || borderColor != null

    /** A new post is sent when it has content. */
    fun needsPostSubmission(): Boolean = hasContent()

    fun isChangedFrom(feed: com.weldatra.advodroid.api.model.feed.Feed): Boolean = true

    fun urlText(): String = linkUrl?.toString() ?: ""

    /** One picked image and the address it got once uploaded. */
    class ImageModel : Serializable {
        var path: String? = null
        var publicUrl: String? = null
    }
}
