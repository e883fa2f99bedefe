package app.mediapicker.stickers

import androidx.paging.DataSource
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import io.reactivex.Completable

/** Where the picker's sticker page gets the program's stickers. */
interface StickerSource {
    fun stickersFactory(): DataSource.Factory<Int, StickerModel>

    fun loadStickers(type: Int): Completable
}
