/*
 * Keeps the empty-inbox actions of a program. Saving stamps each action with the program and a
 * title_program key, removes the program's existing rows and then bulk inserts, so the new list
 * replaces the old one.
 */
package app.assistant.dao

import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction
import io.reactivex.Flowable

@Dao
abstract class EmptyInboxActionDao : GenericDao<AssistantEmptyInboxAction> {

    @Query("delete from " + AssistantEmptyInboxAction.TABLE_NAME + " where programId = :programId")
    abstract fun deleteEmptyInboxActions(programId: String?)

    open fun saveEmptyInboxActions(actionsEmptyInbox: List<AssistantEmptyInboxAction>, programId: String?) {
        for (emptyInboxAction in actionsEmptyInbox) {
            emptyInboxAction.programId = programId
            var primaryKey = String.format("%s_%s", emptyInboxAction.title, emptyInboxAction.programId)
            emptyInboxAction.primaryKey = primaryKey
        }
        // With a null programId this delete matches no rows, because an SQL = comparison is never
        // true against NULL.
        deleteEmptyInboxActions(programId)
        insertAll(actionsEmptyInbox)
    }

    @Query("select * from " + AssistantEmptyInboxAction.TABLE_NAME + " where programId = :programId" )
    abstract fun getEmptyInboxActions(programId: String): Flowable<List<AssistantEmptyInboxAction>>?
}
