/*
 * Persists assistant deeplink routes. Saving tags every route with the program and a type_program
 * key before one bulk insert. Deletion is per program, and observation returns the routes of all
 * programs as LiveData.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute

@Dao
abstract class DeeplinkRouteDao : GenericDao<AssistantDeeplinkRoute> {

    @Query("delete from " + AssistantDeeplinkRoute.TABLE_NAME + " where programId = :programId")
    abstract fun deleteDeeplinkRoutes(programId: String)

    @Query("select * from " + AssistantDeeplinkRoute.TABLE_NAME )
    abstract fun observeDeeplinkRoutes(): LiveData<List<AssistantDeeplinkRoute>>?

    open fun saveDeeplinkRoutes(actionsBootStrapResponse: List<AssistantDeeplinkRoute>, programId: String?) {
        actionsBootStrapResponse.forEach {
            it.programId = programId
            // For example, type "inbox" in program "p1" gives the key "inbox_p1".
            it.primaryKey = String.format("%s_%s", it.type, programId)
        }
        insertAll(actionsBootStrapResponse)
    }
}
