/*
 * Stores and serves TLC entries per program. saveTlcResponse replaces a program's rows in one
 * transaction. getTlcLiveData chooses between an SQL query filtered by channel type and an
 * in-memory filter on channel membership run on the IO dispatcher. Both read paths return rows in
 * _id order, cut to a row limit.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.ui.model.ItemRecord
import app.ui.model.TlcEntity
import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Dao
abstract class TlcDao : GenericDao<TlcEntity> {

    @Query("select * from " + TlcEntity.TABLE_NAME + " where programId = :programId order by _id ASC")
    abstract fun getTlcForProgram(programId: String?): List<ItemRecord>?

    @Query("delete from " + TlcEntity.TABLE_NAME + " where programId = :programId")
    abstract fun deleteTlcForProgram(programId: String?)

    /**
     * A null channelType makes the type condition true for every row, so only the program filter
     * applies.
     */
    @Query("select * from " + TlcEntity.TABLE_NAME +
            " where programId = :programId and (:channelType is null or type= :channelType )" +
            " order by _id ASC limit :limit")
    abstract fun queryTlcLiveData(
        programId: String?,
        channelType: String?,
        limit: Int,
    ): LiveData<List<ItemRecord>>

    fun getTlcLiveData(
        programId: String?,
        channel: String?,
        channelType: String?,
        limit: Int?,
    ): LiveData<List<ItemRecord>> {
        // A null or blank channel takes the SQL path; otherwise channelType is not applied. A null
        // limit becomes Int.MAX_VALUE, which caps nothing.
        return if (channel.isNullOrBlank()) {
            queryTlcLiveData(programId, channelType, limit ?: Int.MAX_VALUE)
        } else {
            getTlcLiveDataForChannel(
                programId,
                channel,
                limit ?: Int.MAX_VALUE,
            )
        }
    }

    fun getTlcLiveDataForChannel(
        programId: String?,
        channel: String?,
        limit: Int,
    ): LiveData<List<ItemRecord>> {
        val result = MutableLiveData<List<ItemRecord>>()
        // Filters by channel off the main thread and posts the result.
        GlobalScope.launch(Dispatchers.IO) {
            // Keeps the rows whose channels contain the channel, then takes the first limit of
            // them; if the program query returns null, null is posted.
            result.postValue(
                getTlcForProgram(programId)
                    ?.filter { it.channels?.contains(channel) == true }
                    ?.take(limit)
            )
        }
        return result
    }

    @Transaction
    open fun saveTlcResponse(tlcResponse: List<AssistantMessageApiModel>, programId: String?) {
        deleteTlcForProgram(programId)
        // Items without a subject are skipped. Each stored key is the program and the item id
        // joined by an underscore, so "p1" and 7 give "p1_7".
        tlcResponse.forEach { item ->
            item.subject?.run {
                insert(
                    TlcEntity(
                        key = String.format("%s_%s", programId, item.id),
                        programId = programId,
                        type = this.integrationType,
                        title = this.title,
                        description = this.description,
                        imageUrl = this.imageUrl,
                        buttons = this.buttons,
                        actionButton = ApiButtonModel(action, trackingContext),
                        tlcConfig = tlcConfig,
                    ),
                )
            }
        }
    }
}
