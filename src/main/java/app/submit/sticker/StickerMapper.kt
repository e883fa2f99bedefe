package app.submit.sticker

import app.SessionUtils
import com.weldatra.advodroid.api.model.stickers.Sticker
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel

/**
 * Helper to convert sticker models between remote api response and persisted sticker objects
 */
internal object StickerMapper {
    /**
     * Convert api Sticker models to persisted model
     */
    fun toStickers(stickers: List<StickerModel>): List<Sticker> {
        // Result order follows the input order.
        val persistedStickers = ArrayList<Sticker>()
        for (stickerModel in stickers) {
            val sticker = Sticker()
            sticker.id = stickerModel.id
            sticker.type = stickerModel.type
            // Each sticker is tagged with the program active when this runs, not one carried by
            // the model.
            sticker.programId = SessionUtils.getProgramIdentifier()
            sticker.attributes = stickerModel.attributes
            persistedStickers.add(sticker)
        }
        return persistedStickers
    }

    /**
     * Convert persisted models to Sticker Models for the picker view
     */
    fun toStickerModels(stickers: List<Sticker>): List<StickerModel> {
        val streamStickers = ArrayList<StickerModel>()
        for (sticker in stickers) {
            // Stickers with null attributes are dropped, so the result can be shorter than the
            // input.
            sticker.attributes?.let {
                streamStickers.add(StickerModel(sticker.id, sticker.type, it))
            }
        }
        return streamStickers
    }
}
