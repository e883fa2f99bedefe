/*
 * Caches feature flags per program. saveFeatureFlags takes the program from the current session
 * rather than from its arguments, and rows are read back as LiveData or deleted by program
 * identifier.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.SessionUtils
import com.weldatra.advodroid.model.FeatureFlag

@Dao
abstract class FeatureFlagDao : GenericDao<FeatureFlag> {

    @Query("delete from " + FeatureFlag.FEATURE_FLAG_TABLE + " where programIdentifier = :programIdentifier")
    abstract fun deleteFeatureFlags(programIdentifier: String)

    @Query("select * from " + FeatureFlag.FEATURE_FLAG_TABLE + " where programIdentifier = :programId" )
    abstract fun observeFeatureFlags(programId: String): LiveData<List<FeatureFlag>>

    open fun saveFeatureFlags(featureFlags: List<FeatureFlag>) {
        featureFlags.forEach{
            it.programIdentifier = SessionUtils.getProgramIdentifier()
            // For example, flag id "f1" under program "p9" gets the key "f1_p9".
            it.primaryKey = String.format("%s_%s", it.id, SessionUtils.getProgramIdentifier())
        }
        insertAll(featureFlags)
    }
}
