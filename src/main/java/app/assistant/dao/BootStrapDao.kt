/*
 * Caches the assistant bootstrap list per program. saveBootStrapItems wraps each API item in an
 * AssistantCacheItem, labelled by its mapped subject type and numbered by its position in the
 * list, and inserts it. Reads return the program's rows as LiveData or, capped at five, as a
 * Flowable.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.assistant.data.cache.AssistantCacheItem
import app.types.SubjectTypeMapper
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem
import io.reactivex.Flowable

@Dao
abstract class BootStrapDao : GenericDao<AssistantCacheItem> {

    @Query("delete from " + AssistantCacheItem.TABLE_NAME + " where programId = :programId")
    abstract fun deleteBootStrapItems(programId: String)

    @Query("select * from " + AssistantCacheItem.TABLE_NAME + " where programId = :programId" )
    abstract fun observeBootStrapItems(): LiveData<List<AssistantCacheItem>>?

    open fun saveBootStrapItems(
        bootStrapResponse: List<AssistantBootStrapItem>,
        programId: String?,
    ) {
        // Position counter: the first item gets 0, the second 1, and so on, and the value is
        // stored in the cache item.
        var order = 0
        bootStrapResponse.forEach {
            val subjectType = SubjectTypeMapper.fromType(it.type)
            val bootStrapCacheItem = AssistantCacheItem(subjectType.getLabel(), it, order, programId)
            val primaryKey = String.format("%s_%s", bootStrapCacheItem.key, programId)
            bootStrapCacheItem.primaryKey = primaryKey
            insert(bootStrapCacheItem)
            order += 1
        }
    }

    /**
     * Each emitted result holds at most five rows.
     */
    @Query("select * from " + AssistantCacheItem.TABLE_NAME + " where programId = :programId order by 'order' limit 5" )
    abstract fun getBootStrapItems(programId: String): Flowable<List<AssistantCacheItem>>

}
