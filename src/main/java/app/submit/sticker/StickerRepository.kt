package app.submit.sticker

import app.SessionUtils
import app.api.callback.ApiCallback
import com.android.volley.VolleyError
import app.remote.service.LinkPreviewService
import app.mediapicker.stickers.StickerSource
import androidx.paging.DataSource
import com.weldatra.advodroid.api.model.StickersResponse
import com.weldatra.advodroid.api.model.stickers.Sticker
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.InvalidClassException
import java.util.NoSuchElementException

/**
 * A sticker service api request and persistence
 */
class StickerRepository(private val submitContentService: LinkPreviewService,
                        private val database: ApplicationDataBase) : StickerSource {

    /**
     * Return a data source factory for the current program's stickers, wrapping model conversion
     */
    override fun stickersFactory(): DataSource.Factory<Int, StickerModel> {
        // The program is read once, so this factory stays bound to it and a program switch needs a
        // new factory.
        val currentProgram = SessionUtils.getProgramIdentifier()
        val factory: DataSource.Factory<Int, Sticker> = database.stickersDao()
            .getStickerPagingFactory(currentProgram)
        // Each Sticker list is converted through StickerMapper, so rows without attributes never
        // reach the picker.
        return factory.mapByPage { stickers ->
            mapToModels(stickers)
        }
    }

    /**
     * Fetch sticker api request and persistence
     */
    override fun loadStickers(type: Int): Completable {
        return Completable.fromAction { persistStickers(this, type) }
    }

    /**
     * Run sticker api request
     */
    private fun fetchStickers(type: Int): Single<List<StickerModel>> {
        return Single.create { observer: SingleEmitter<List<StickerModel>> -> requestStickers(this, type, observer) }
    }

    companion object {

        /**
         * Fetch stickers and save them in the db, clearing the stored stickers first when type is 1
         */
        private fun persistStickers(repo: StickerRepository, type: Int) {
            // A null or empty result counts as failure: NoSuchElementException is thrown and
            // stored stickers are left as they were.
            val stickers: List<StickerModel>? = repo.fetchStickers(type).blockingGet()
            if (!stickers.isNullOrEmpty()) {
                // Type 1 replaces the whole table, while other types add to it. Clearing runs only
                // after a non-empty fetch, so a failed fetch never empties the table.
                if (type == 1) {
                    repo.database.stickersDao().deleteAllStickers()
                }
                repo.database.stickersDao().saveStickers(StickerMapper.toStickers(stickers))
            } else {
                throw NoSuchElementException()
            }
        }

        /**
         * Request stickers through the content service and pass the response, or the failed
         * request's error, to the emitter
         */
        private fun requestStickers(repo: StickerRepository, type: Int, emitter: SingleEmitter<List<StickerModel>>) {
            // The type is sent as its decimal string.
            repo.submitContentService.getStickers(type.toString(),
                { response: StickersResponse -> onStickersResponse(emitter, response) },
                object : ApiCallback() {
                    override fun onError(volleyError: VolleyError) {
                        emitter.tryOnError(volleyError)
                    }
                })
        }

        /**
         * Handle remote response for sticker fetch
         */
        private inline fun onStickersResponse(emitter: SingleEmitter<List<StickerModel>>, response: StickersResponse) {
            // A missing list fails the emitter instead of emitting an empty list, so
            // persistStickers never receives a valid empty result.
            if (response.stickersList != null) {
                emitter.onSuccess(response.stickersList)
            } else {
                emitter.onError(InvalidClassException(""))
            }
        }

        /**
         * Map persisted stickers to sticker models
         */
        private inline fun mapToModels(stickers: List<Sticker>): List<StickerModel> {
            return StickerMapper.toStickerModels(stickers)
        }
    }
}
