package app.mediapicker

import app.analytics.MediaPickerTracker
import app.mediapicker.engine.impl.DefaultImageEngine
import app.mediapicker.internal.capture.CaptureStrategy
import app.mediapicker.stickers.StickerSource

/**
 * The picker's options, set by chaining; the last builder made is the one the picker reads
 * (MediaPickerFragment takes its media kinds and its selection limit from [current]).
 */
class MediaPickerBuilder(val launcher: MediaPickerLauncher, val mimeTypes: Set<MimeType?>, val showSingleMediaType: Boolean) {
    var countable = false
    var capture = false
    var captureStrategy: CaptureStrategy? = null
    var maxSelectable = 1
    var orientation = 0
    var thumbnailScale = 0.5f
    var imageEngine: DefaultImageEngine? = null
    var originalEnable = false
    var autoHideToolbar = false
    var showPreview = false
    var stickersEnabled = false
    var listener: MediaPickerTracker? = null
    var stickerSource: StickerSource? = null
    /** The ids of the stickers placed while this picker is open. */
    private val stickerIds = ArrayList<String>()
    var spanCount = 3
    var showCamera = true

    init {
        current = this
    }

    fun countable(value: Boolean) = apply { countable = value }
    fun capture(value: Boolean) = apply { capture = value }
    fun captureStrategy(value: CaptureStrategy) = apply { captureStrategy = value }
    fun maxSelectable(value: Int) = apply { maxSelectable = value }
    fun restrictOrientation(value: Int) = apply { orientation = value }
    fun thumbnailScale(value: Float) = apply { thumbnailScale = value }
    fun imageEngine(value: DefaultImageEngine) = apply { imageEngine = value }
    fun originalEnable(value: Boolean) = apply { originalEnable = value }
    fun autoHideToolbarOnSingleTap(value: Boolean) = apply { autoHideToolbar = value }
    fun showPreview(value: Boolean) = apply { showPreview = value }
    fun showSingleMediaType(value: Boolean) = this
    fun stickersEnabled(value: Boolean) = apply { stickersEnabled = value }
    fun onSelectedListener(value: MediaPickerTracker) = apply { listener = value }
    fun stickerRepository(value: StickerSource) = apply { stickerSource = value }
    fun stickerHistory(): MutableList<String> = stickerIds
    fun spanCount(value: Int) = apply { spanCount = value }
    fun showCamera(value: Boolean) = apply { showCamera = value }

    companion object {
        /** The options of the picker being opened. */
        @JvmStatic
        var current: MediaPickerBuilder? = null

        /** The open picker's options, for its preview. */
        @JvmStatic
        fun get(): MediaPickerBuilder = checkNotNull(current) { "No picker is open" }
    }
}
