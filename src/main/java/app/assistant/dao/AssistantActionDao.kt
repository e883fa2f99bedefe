/*
 * Stores assistant actions per program. saveAssistantActions stamps each action with the program
 * and a composite key before one bulk insert. Rows are deleted by program, and a single action can
 * be looked up as a Flowable.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.assistant.AssistantActions
import io.reactivex.Flowable

@Dao
abstract class AssistantActionDao : GenericDao<AssistantActions> {

    @Query("delete from " + AssistantActions.TABLE_NAME + " where programId = :programId")
    abstract fun deleteAssistantActions(programId: String)

    @Query("select * from " + AssistantActions.TABLE_NAME + " where programId = :programId limit 1" )
    abstract fun observeAssistantActions(): LiveData<List<AssistantActions>>?

    open fun saveAssistantActions(actionsBootStrapResponse: List<AssistantActions>, programId: String?) {
        actionsBootStrapResponse.forEach { action ->
            action.programId = programId
            // The key is the action name and the program joined by an underscore: action "share"
            // in program "p1" gives "share_p1", and a null programId is formatted as "null".
            action.primaryKey = String.format("%s_%s", action.action, programId)
        }
        insertAll(actionsBootStrapResponse)
    }

    @Query("select * from " + AssistantActions.TABLE_NAME + " where programId = :programId and action = :action limit 1" )
    abstract fun getAssistantAction(action: String, programId: String): Flowable<AssistantActions>?
}
