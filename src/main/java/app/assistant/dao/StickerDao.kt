/*
 * Room access for stickers: bulk save, deletion per program or of the whole table, and a paging
 * source of one program's stickers, newest date first with chatOrder breaking ties in descending
 * order.
 */
package app.assistant.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.stickers.Sticker

@Dao
abstract class StickerDao : GenericDao<Sticker> {

    @Query("delete from " + Sticker.TABLE_NAME + " where programId = :programId")
    abstract fun deleteStickersForProgram(programId: String)

    @Query("delete from " + Sticker.TABLE_NAME)
    abstract fun deleteAllStickers()

    open fun saveStickers(feedItems: List<Sticker>) {
        insertAll(feedItems)
    }

    @Query("select * from " + Sticker.TABLE_NAME + " where programId = :programId order by date DESC, chatOrder DESC")
    abstract fun getStickerPagingFactory(programId: String): DataSource.Factory<Int, Sticker>
}
